// Stand-in for Google Mobile Ads: a full-screen ad; ad services are not rebuilt, so none ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** Nothing is kept: with no ad ever loaded, neither the ad unit nor the listener is used. */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The SDK's loadAd throws when no ad unit is set; this one never checks.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** No ad is ever loaded. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Always false: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, since no ad is ever loaded. */
    public void show() {
    }
}
