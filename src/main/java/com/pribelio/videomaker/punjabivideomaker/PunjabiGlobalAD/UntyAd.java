/*
 * Shows a Unity Ads full-screen ad and reports back through a one-shot MyCallback1 once the ad
 * finishes or cannot be shown. loadunityads registers the listener and initializes the SDK with
 * the Unity string resource, so it has to run before displayInterstitial can find an ad ready.
 * Each path calls the stored callback at most once and then clears it.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.pribelio.videomaker.punjabivideomaker.R;

public class UntyAd {

    private static UntyAd mInstance;
    MyCallback1 myCallback1;
    /**
     * Flips on each displayInterstitial call: with false, the Unity branch runs and sets it true;
     * the next call sees true, goes to AnAd and sets it false.
     */
    boolean isUnityShow = false;

    public static UntyAd getInstance() {
        if (mInstance == null) {
            mInstance = new UntyAd();
        }
        return mInstance;
    }

    public void loadunityads(final Activity activity) {
        UnityAds.addListener(new UnityAdsListener());
        UnityAds.initialize(activity, activity.getString(R.string.Unity));
    }

    public void displayInterstitial(Activity activity, MyCallback1 callback) {
        // Stored before branching so the finish listener, which has no other link to the caller,
        // can reach it.
        this.myCallback1 = callback;
        if (!isUnityShow) {
            isUnityShow = true;
            if (UnityAds.isReady()) {
                UnityAds.show(activity);
            } else {
                // When no ad is ready, the caller continues at once instead of waiting.
                if (myCallback1 != null) {
                    myCallback1.callbackCall1();
                    myCallback1 = null;
                }
            }
        } else {
            isUnityShow = false;
            AnAd.getInstance().AppnextShowFullScreen(activity, new AnAd.MyCallback() {
                @Override
                public void callbackCall() {
                    if (myCallback1 != null) {
                        myCallback1.callbackCall1();
                        myCallback1 = null;
                    }
                }
            });

        }
    }


    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // The FinishState is ignored, so a skipped or failed playback also resumes the caller.
            if (myCallback1 != null) {
                myCallback1.callbackCall1();
                myCallback1 = null;
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }

        private void toast(String title, String body) {
        }
    }


    public interface MyCallback1 {
        void callbackCall1();
    }
}
