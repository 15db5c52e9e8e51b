package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** Stand-in for AdMob's ad listener: every event does nothing unless overridden. */
public abstract class AdListener {
    /** AdMob's "no fill" error code, the only one the stand-ins report. */
    static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    /** Posts "no fill" to the main looper for whichever listener the source holds by then. */
    static void postNoFill(Supplier<AdListener> source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.get();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
