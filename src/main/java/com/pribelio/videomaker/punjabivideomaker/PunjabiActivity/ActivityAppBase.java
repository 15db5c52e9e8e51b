package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.AnAd;

/**
 * Base of the screens that show a banner at the bottom.
 */
public class ActivityAppBase extends AppCompatActivity {

    public void loadAdView(Activity activity, LinearLayout layout) {
        AnAd.getInstance().AppnextBanner(activity, layout);
    }
}
