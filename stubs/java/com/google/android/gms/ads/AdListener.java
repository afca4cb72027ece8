// Stand-in for Google Mobile Ads: ad lifecycle callbacks; no ad loads, so none is ever called.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is declared; the SDK's listener also has load, open and click callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
