/*
 * Lists the app's output folder, sorts it newest first and keeps only the editor's videos. It then
 * hands the paths to LyAlbumAdapter in a two-column grid and sets the empty text from the same
 * list, so the grid and the text always agree.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.LyAlbumAdapter;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the videos the editor saved (video_*.mp4 under <external storage>/<app_name>/), newest
 * first.
 */
public class PunjabiAlbumActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; that case leaves paths
        // empty and the empty text shows.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            // Comparing b before a sorts descending: a file modified at 2000 ms comes before one
            // modified at 1000 ms.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                if (file.getName().startsWith("video_") && file.getName().endsWith(".mp4")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        RecyclerView list = findViewById(R.id.album_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new LyAlbumAdapter(this, paths));
        findViewById(R.id.no_videos).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
