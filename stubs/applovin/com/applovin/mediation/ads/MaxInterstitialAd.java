/*
 * Stand-in for the AppLovin ad SDK's MaxInterstitialAd: there is no ad service here, so loadAd()
 * reports onAdLoadFailed on the main looper. Tests may set fill = true to get onAdLoaded instead;
 * showAd() on a ready ad then reports onAdDisplayed and onAdHidden and the ad is used up.
 * loads and shows count the loadAd() calls and the ads shown, for tests to read.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /** Test switch: when true, loadAd() fills. */
    public static boolean fill = false;
    /** Test counters: loadAd() calls and ads shown. */
    public static int loads = 0;
    public static int shows = 0;

    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loads++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = fill;
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onAdLoaded(new MaxAd());
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError());
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        shows++;
        if (listener != null) {
            MaxAd ad = new MaxAd();
            // Both callbacks fire at once, unlike the SDK, where onAdHidden comes only when the ad
            // is closed.
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
