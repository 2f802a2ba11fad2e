package com.fenbetec.dailyspin;

import android.view.animation.Interpolator;

// Overshoots and settles like a bounce: a cosine that dies away as time goes on
public class MyBounceInterpolator implements Interpolator {

    private double mAmplitude, mFrequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
