/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here).
 * It is initialised once per application and reaches no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    static final String TAG = "AdStandIn";

    private static Context initializedApplication;

    public static boolean isInitialized(Context context) {
        return initializedApplication == context.getApplicationContext();
    }

    /**
     * Marks the SDK as initialised at once and only logs; the SDK initialises asynchronously.
     */
    public static void initialize(Context context) {
        initializedApplication = context.getApplicationContext();
        Log.i(TAG, "Facebook initialize");
    }
}
