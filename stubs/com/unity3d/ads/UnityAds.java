// Stand-in for Unity Ads: every placement is ready once initialised; show() plays the ad through and tells each
// listener that it was given, by initialize or setListener, that it started and finished COMPLETED.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        initialized = true;
        setListener(listener);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        initialize(activity, gameId, listener, false);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static IUnityAdsListener getListener() {
        return listeners.isEmpty() ? null : listeners.get(listeners.size() - 1);
    }

    public static void setListener(IUnityAdsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
