/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): MobileAds.
 * No network. It records what it is asked in the log under the tag "AdStandIn".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    static final String TAG = "AdStandIn";

    public static void initialize(Context context, String applicationCode) {
        // Only logs; nothing is set up.
        Log.i(TAG, "AdMob initialize " + applicationCode);
    }

    /**
     * Calls the listener on the main looper, as the SDK does once it is ready.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        Log.i(TAG, "AdMob initialize");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {});
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Only logs; the SDK keeps the configuration for later requests.
        Log.i(TAG, "AdMob test devices " + configuration.testDeviceIds);
    }
}
