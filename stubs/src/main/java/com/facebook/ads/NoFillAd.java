package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in base of the Audience Network ads: a load never fills. The error is posted to the
 * main looper and goes to the listener of the config that the load was given.
 */
abstract class NoFillAd implements Ad {
    private boolean destroyed;

    public void loadAd(LoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
