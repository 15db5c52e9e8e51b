/*
 * Shows a Facebook Audience Network interstitial in front of an action and then runs that action
 * through a one-shot callback. FBShowFullScreen stores the caller's callback and either loads and
 * shows a fresh interstitial behind a progress dialog or, during the cooldown, hands off to
 * UntyAd's interstitial. The callback is run and cleared on whichever event ends the flow:
 * dismissal, load error, or the UntyAd callback. After a dismissal, setdelay clears isshow for 15
 * seconds, so the next call in that window goes to UntyAd instead of Facebook.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pribelio.videomaker.punjabivideomaker.R;

public class Ad_FaceBook {
    /**
     * Lazily created shared instance, so the callback, dialog and cooldown flag are common to
     * every caller.
     */
    private static Ad_FaceBook mInstance = null;
    public InterstitialAd interstitial;
    public boolean isfb =false;
    MyCallback myCallback;
    AlertDialog alertDialog;
    /**
     * Cooldown gate: true lets Facebook load, false sends callers to UntyAd until setdelay's timer
     * sets it back.
     */
    boolean isshow = true;

    public static Ad_FaceBook getInstance() {
        if (mInstance == null) {
            mInstance = new Ad_FaceBook();
        }
        return mInstance;
    }

    public void FBShowFullScreen(final Activity activity, MyCallback myCallback) {
        this.myCallback = myCallback;
        // During the cooldown no Facebook request is made; the action runs once UntyAd calls back.
        if (!isshow) {
            UntyAd.getInstance().displayInterstitial(activity, new UntyAd.MyCallback1() {
                @Override
                public void callbackCall1() {
                    if (Ad_FaceBook.this.myCallback != null) {
                        Ad_FaceBook.this.myCallback.callbackCall();
                        // Clearing the field after the call makes the callback fire at most once,
                        // even if more events arrive later.
                        Ad_FaceBook.this.myCallback = null;
                    }
                }
            });
        } else {
            // The dialog covers the load time; onAdLoaded, onInterstitialDisplayed and onError
            // each dismiss it.
            showprogress(activity);
            try {
                // The previous interstitial is destroyed before being replaced, because a new one
                // is built on every call.
                if (interstitial != null)
                    interstitial.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            interstitial = new InterstitialAd(activity, activity.getString(R.string.interstial_fb));
            // The listener goes with the load, in its config.
            interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    hideprogress();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    try {
                        if (Ad_FaceBook.this.myCallback != null) {
                            Ad_FaceBook.this.myCallback.callbackCall();
                            Ad_FaceBook.this.myCallback = null;
                        }
                        // The cooldown starts only after a dismissal; a load error does not start
                        // it.
                        setdelay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    hideprogress();
                    try {
                        // On load failure UntyAd is tried instead, and the stored callback runs
                        // when UntyAd reports back.
                        UntyAd.getInstance().displayInterstitial(activity, new UntyAd.MyCallback1() {
                            @Override
                            public void callbackCall1() {
                                if (Ad_FaceBook.this.myCallback != null) {
                                    Ad_FaceBook.this.myCallback.callbackCall();
                                    Ad_FaceBook.this.myCallback = null;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    hideprogress();
                    try {
                        // The ad is shown as soon as it loads, so the user sees it right after the
                        // progress dialog.
                        interstitial.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }).build());
        }
    }

    public interface MyCallback {
        void callbackCall();
    }

    // Blocks Facebook interstitials for a cooldown period after one was shown
    void setdelay() {
        isshow = false;
        // new Handler() posts to the Looper of the calling thread; after 15000 ms (15 s), isshow
        // turns true again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isshow = true;
            }
        }, 15000);
    }

    /**
     * Builds the adloader layout into a dialog with a transparent window and shows it; the
     * reference is kept so that hideprogress can dismiss it.
     */
    public void showprogress(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.adloader, null);
        TextView lbltitle = dialogView.findViewById(R.id.lbltitle);
        lbltitle.setText("Showing Ads...");
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    public void hideprogress() {
        // Dismisses only a dialog that exists and is showing, and prints any exception instead of
        // throwing it.
        try {
            if (alertDialog != null)
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
