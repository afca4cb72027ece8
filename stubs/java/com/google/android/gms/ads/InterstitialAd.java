// Stand-in for Google Mobile Ads: a full-screen ad; ad services are not rebuilt, so none ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Kept, but never called, because no ad ever loads. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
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

    @Override
    public String toString() {
        return "InterstitialAd { adUnitId = " + adUnitId + ", context = " + context
                + ", hasListener = " + (adListener != null) + " }";
    }
}
