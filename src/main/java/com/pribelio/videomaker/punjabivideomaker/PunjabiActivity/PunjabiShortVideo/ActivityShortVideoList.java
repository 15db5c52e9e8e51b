package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiShortVideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.pribelio.videomaker.punjabivideomaker.CustomJzvd.LyricalVideoVi;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.Adapter_WAVideoList;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.download.Constant;

/**
 * Short-video feed: Constant.videolist in a list, filled page by page through Constant.getvideo.
 * A tap plays that video in the player above the list.
 */
public class ActivityShortVideoList extends Activity implements Adapter_WAVideoList.Callback {
    Adapter_WAVideoList adapter;
    LyricalVideoVi videoPlayer;
    int shownCount = 0;

    /**
     * Notifies only when the list grew: a refresh rebinds the last row, which asks for the next
     * page, so an empty page would otherwise ask again and again.
     */
    Constant.MyCallback callback = new Constant.MyCallback() {
        @Override
        public void callbackCall(boolean isfail) {
            if (isfail) {
                Toast.makeText(ActivityShortVideoList.this, "Could not load videos.", Toast.LENGTH_SHORT).show();
            } else if (Constant.videolist.size() != shownCount) {
                shownCount = Constant.videolist.size();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        videoPlayer = findViewById(R.id.video_player);
        RecyclerView list = findViewById(R.id.video_list);
        list.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new Adapter_WAVideoList(this, this, Constant.videolist);
        list.setAdapter(adapter);
        setvideoall();
    }

    /**
     * Asks for the next page; Constant.getvideo ignores the call while a request is in flight.
     */
    public void setvideoall() {
        try {
            Constant.getvideo(callback, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(int i) {
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(Constant.videolist.get(i).getVideourl(), "");
        videoPlayer.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
