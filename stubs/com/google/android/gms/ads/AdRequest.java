/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): AdRequest.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** The extras handed to the mediation adapter, such as "npa". */
    final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Bundle networkExtras = new Bundle();

        /**
         * Ignores adapterClass; the SDK keeps extras per adapter, not merged.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putAll(extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
