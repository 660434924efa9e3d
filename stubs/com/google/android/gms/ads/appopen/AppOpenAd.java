/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an app-open ad.
 * A load completes on the main looper, and no network is reached.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {

    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback loadCallback) {
        Log.i("AdStandIn", "AdMob app-open load " + adUnitId);
        // This always succeeds and ignores the request, while the SDK fetches over the network and
        // can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad over the activity once, and the user then dismisses it.
     */
    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        Log.i("AdStandIn", "AdMob app-open show " + adUnitId + " over " + activity.getLocalClassName());
        // The ad is dismissed at once, while the SDK waits for the user to close it.
        callback.onAdDismissedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);
    }
}
