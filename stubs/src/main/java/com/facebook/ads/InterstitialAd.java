/*
 * Drops the context and placement id, which Audience Network needs to request an ad.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's interstitial: never loads, so show() shows nothing. */
public class InterstitialAd extends NoFillAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public boolean show() {
        return false;
    }

    public class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
