package com.facebook.ads;

/** Stand-in for Audience Network's ad type. */
public interface Ad {

    /** What a load is told: the listener that hears of its result. */
    class LoadAdConfig {
        final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
