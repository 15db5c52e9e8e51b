/*
 * Unlike Unity Ads, initialize never contacts the service and always reports INITIALIZE_FAILED, so
 * isReady stays false.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Unity Ads: initializing reports an error to the listeners later on the main looper;
 * no ad is ever ready.
 */
public final class UnityAds {
    private static final List<IUnityAdsListener> LISTENERS = new CopyOnWriteArrayList<>();

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        LISTENERS.add(listener);
    }

    public static void initialize(Activity activity, String gameId) {
        postError(UnityAdsError.INITIALIZE_FAILED, "No ads available");
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
        postError(UnityAdsError.SHOW_ERROR, "No ad is ready");
    }

    private static void postError(UnityAdsError error, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : LISTENERS) {
                listener.onUnityAdsError(error, message);
            }
        });
    }
}
