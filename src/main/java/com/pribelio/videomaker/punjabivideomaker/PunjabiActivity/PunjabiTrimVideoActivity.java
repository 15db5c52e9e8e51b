package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.io.File;

/**
 * Cuts the picked video (EXTRA_VIDEO_PATH) to "duration" seconds at "video_resolution" ("WxH")
 * into the cache, hands the result to the editor through
 * PunjabiVideoEditorActivity.resized_video_path_final, turns its video mode on (flag_video), then
 * finishes.
 */
public class PunjabiTrimVideoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        String input = getIntent().getStringExtra("EXTRA_VIDEO_PATH");
        String duration = getIntent().getStringExtra("duration");
        String resolution = getIntent().getStringExtra("video_resolution");
        final String output = new File(getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();

        FFmpeg.executeAsync(new String[]{"-y", "-i", input, "-t", duration, "-s", resolution, output}, (executionId, returnCode) -> {
            if (returnCode == 0) {
                PunjabiVideoEditorActivity.resized_video_path_final = output;
                PunjabiVideoEditorActivity.flag_video = true;
            } else {
                Toast.makeText(PunjabiTrimVideoActivity.this, "Video could not be trimmed.", Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }
}
