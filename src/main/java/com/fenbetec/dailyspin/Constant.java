package com.fenbetec.dailyspin;

public class Constant {

    // Spins left, kept by PreferencesHelper
    public static final String PREF_SPIN_KEY = "pref_spin_key";

    // Which interstitial is next: true for Audience Network, false for Mobile Ads
    public static boolean checkaad = true;
}
