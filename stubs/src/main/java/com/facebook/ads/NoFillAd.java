package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in base of the Audience Network ads: a load never fills. The error is posted to the
 * main looper and goes to whichever listener is attached by the time it runs.
 */
abstract class NoFillAd implements Ad {
    AdListener listener;
    private boolean destroyed;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
