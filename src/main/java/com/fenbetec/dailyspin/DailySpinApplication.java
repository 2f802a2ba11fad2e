/*
 * Initialises PreferencesHelper once at process start, before any activity reads stored values.
 */
package com.fenbetec.dailyspin;

import android.app.Application;

import khangtran.preferenceshelper.PreferencesHelper;

public class DailySpinApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.initHelper(this);
    }
}
