/*
 * Builds the view that shows a FeaturedAd. The view is a vertical container holding a WebView that
 * renders the ad's HTML. When the ad has a URL, tapping the WebView opens that URL in another app.
 * With no network it returns an empty placeholder View, so no WebView is created and nothing is
 * loaded.
 */
package com.belrelia.gk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class FeaturedAdView{
    FeaturedAd featuredAd;

    public FeaturedAdView(FeaturedAd ad) {
        this.featuredAd = ad;
    }

    /**
     * Starts at -1 so that the first createView call with an ad inserts at index 0. The field
     * lives on the instance and is never reset between calls.
     */
    int insertIndex = -1;

    public View createView(final Context context){

        View v;

        // Offline, a bare View with no content is returned, so callers get a non-null view either
        // way.
        if(!AppUtils.isNetworkAvailable(context)){
            v = new View(context);

        }else{
            LinearLayout llMasterContainer = new LinearLayout(context);
            llMasterContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            llMasterContainer.setOrientation(LinearLayout.VERTICAL);

            // the ad's embed
            if(featuredAd!=null){

                // Incremented before use so the index goes from -1 to 0 for the first ad.
                insertIndex++;

                WebView homeAdWebView = new WebView(context);
                // Width fills the container, and the height is fixed at 75dp converted to pixels.
                homeAdWebView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(75)
                ));

                homeAdWebView.getSettings().setBuiltInZoomControls(false);

                llMasterContainer.addView(homeAdWebView,insertIndex);

                AppUtils.log("HomeAddManager, html = "+ featuredAd.getHtml());
                // Renders the ad's HTML string directly as UTF-8 text/html, with an empty base URL
                // and no history URL.
                homeAdWebView.loadDataWithBaseURL("",featuredAd.getHtml(),"text/html","utf-8",null);

                // The tap handler is attached only when the URL is non-empty, so an ad without a
                // URL is display-only.
                if(!TextUtils.isEmpty(featuredAd.getUrl())){
                    homeAdWebView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean consumed = false;
                            // Only the finger-up event opens the link and is consumed. Down and
                            // move events return false and still reach the WebView.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                Log.d("HomeAddmanager", "data = " + featuredAd.getUrl());
                                // FLAG_ACTIVITY_NEW_TASK is added because the context is not
                                // required to be an Activity. After the link opens, the ad's name
                                // is sent as a tracking event.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featuredAd.getUrl()))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                AppUtils.trackEvent("home","Ads", featuredAd.getName());
                                consumed = true;

                            }

                            return consumed;
                        }
                    });
                }
            }

            v = llMasterContainer;
        }

        return v;
    }
}
