// Stand-in for Google Mobile Ads: the banner ad view; ad services are not rebuilt, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty FrameLayout; the ad attributes of a layout are ignored. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever loaded. */
    public void loadAd(AdRequest adRequest) {
    }
}
