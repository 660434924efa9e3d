/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here).
 * It records what it is asked in the log under the tag "AdStandIn".
 */
package com.facebook.ads;

import android.util.Log;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
        // Only logs; the SDK registers the hash for test ads.
        Log.i(AudienceNetworkAds.TAG, "Facebook test device " + deviceIdHash);
    }
}
