// Stand-in for Audience Network's ad settings: the stand-in ads serve every device alike.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
