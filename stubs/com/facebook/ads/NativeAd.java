// Stand-in for Audience Network's native ad: a load fills at once with a plain house ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
            listener.onMediaDownloaded(this);
        }
    }

    /**
     * The text here is fixed; Audience Network returns the loaded ad's own.
     */
    public String getAdvertiserName() {
        return "Daily Spin";
    }

    public String getAdBodyText() {
        return "Spin every day for more points";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Spin";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Reports the impression at once and makes no view clickable, unlike Audience Network.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
    }
}
