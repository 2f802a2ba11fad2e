// Stand-in for Unity Ads' log: writes to the Android log.
package com.unity3d.services.core.log;

import android.util.Log;

public class DeviceLog {

    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
