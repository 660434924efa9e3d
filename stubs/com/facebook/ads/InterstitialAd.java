/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): an
 * interstitial. It keeps its state in memory; a load completes on the main looper, and no network
 * is reached.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private static boolean failLoads;

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * For tests only: makes the next loads of every Facebook interstitial fail until set back.
     */
    public static void failLoads(boolean fail) {
        failLoads = fail;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(final LoadAdConfig config) {
        Log.i(AudienceNetworkAds.TAG, "Facebook load " + placementId);
        listener = config.listener;
        // Settles the load on the main looper from failLoads alone; the SDK fetches the ad over
        // the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (failLoads) {
                    config.listener.onError(InterstitialAd.this, new AdError("No fill"));
                } else {
                    loaded = true;
                    config.listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows a loaded ad, which the user then dismisses. Without a loaded ad it shows nothing.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i(AudienceNetworkAds.TAG, "Facebook show " + placementId);
        // Calls all three listener methods at once; the SDK reports dismissal only when the user
        // closes its full-screen ad.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    /** The load's settings: its listener. */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
