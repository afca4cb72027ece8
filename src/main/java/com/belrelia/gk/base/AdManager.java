/*
 * Loads and shows ads for one Activity. It manages an interstitial that reloads itself each time
 * it is closed, and the banner found in the activity's layout.
 */
package com.belrelia.gk.base;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belrelia.gk.R;

public class AdManager {

    Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }

    InterstitialAd interstitial;

    /**
     * Must run before showInterstitial, which uses the interstitial field without a null check.
     * The first ad is requested immediately.
     */
    public void initInterstitial(){
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial));


        // Reloading on close keeps a new ad loading for the next showInterstitial call.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });

        loadInterstitial();
    }

    /**
     * Returns false at once when no ad has finished loading, rather than waiting for one.
     */
    public boolean showInterstitial(){

        if(interstitial.isLoaded()){
            interstitial.show();
            return true;
        }else{
            return false;
        }
    }

    /**
     * Any exception, such as a missing view with id adView, is printed and ignored.
     */
    public void loadBannerAd(){
      try {
          AdView mAdView = activity.findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder().build();
          mAdView.loadAd(adRequest);
      }catch (Exception e){
          e.printStackTrace();
      }
    }


}
