/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an AdMob interstitial.
 * It keeps its state in memory; a load completes on the main looper, and no network is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    /** Error code of a load that found no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private static boolean failLoads;

    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * For tests only: makes the next loads of every AdMob interstitial fail until set back.
     */
    public static void failLoads(boolean fail) {
        failLoads = fail;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "AdMob load npa=" + request.networkExtras.getString("npa") + " " + adUnitId);
        loading = true;
        // This always succeeds on a later main-looper turn unless failLoads is set, while the SDK
        // fetches over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loading = false;
                if (failLoads) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows a loaded ad, which the user then closes. Without a loaded ad it does nothing.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "AdMob show " + adUnitId);
        listener.onAdOpened();
        // The ad closes at once, unlike the SDK, which calls onAdClosed when the user dismisses
        // it.
        listener.onAdClosed();
    }
}
