/*
 * Starts playback as soon as the screen opens and releases every Jzvd player on pause and on back,
 * so sound stops once the screen leaves the foreground.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.os.Bundle;

import cn.jzvd.Jzvd;

import com.pribelio.videomaker.punjabivideomaker.CustomJzvd.LyricalVideoVi;
import com.pribelio.videomaker.punjabivideomaker.R;

/**
 * Plays the saved video whose file path comes in the "videourl" extra.
 */
public class PunjabiSaveVideoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LyricalVideoVi videoView = findViewById(R.id.video_player);
        // Empty title; the path is played as given.
        videoView.setUp(getIntent().getStringExtra("videourl"), "");
        videoView.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Released before super, which finishes the activity, so playback stops first.
        Jzvd.releaseAllVideos();
        super.onBackPressed();
    }
}
