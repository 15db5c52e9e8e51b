package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for AdMob's ad request; the extras are accepted and not used. */
public class AdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
