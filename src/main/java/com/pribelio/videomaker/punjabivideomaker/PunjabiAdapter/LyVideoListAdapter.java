/*
 * RecyclerView adapter that shows lyrical video entries as cards, each with a name and a
 * Glide-loaded thumbnail. Every position is reported as CONTENT_TYPE, so every row is inflated
 * from video_adptr and bound through the content branch. Tapping a thumbnail first checks
 * connectivity. It then stores the tapped item in the static Utils.static_video_model_data, shows
 * a full-screen Facebook ad through Ad_FaceBook, and starts PunjabiPreviewVideoActivity from the
 * ad's callback. A toast explains each case where the preview is not opened.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiPreviewVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner.LyImagePlaceHolderDrawableHelper;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.Ad_FaceBook;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyricalVideoModel;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;

import java.util.ArrayList;

public class LyVideoListAdapter extends RecyclerView.Adapter<LyVideoListAdapter.MyViewHolder> {
    Activity activity;
    /**
     * Backing list for the rows. The constructor assigns the caller's list by reference, so later
     * changes the caller makes to that list show up here once the adapter is notified.
     */
    public ArrayList<LyricalVideoModel> video_arr = new ArrayList<>();

    public LyVideoListAdapter(Activity activity, ArrayList<LyricalVideoModel> videos) {
        this.activity = activity;
        this.video_arr = videos;
    }

    /**
     * True only when an active network exists and reports itself connected. With no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public int getItemCount() {
        return this.video_arr.size();
    }

    /**
     * Returns 1, which equals CONTENT_TYPE, for every position, so onCreateViewHolder always
     * inflates video_adptr.
     */
    public int getItemViewType(int position) {
        return 1;

    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == AD_TYPE) {
        } else if (type == CONTENT_TYPE) {
            holder.cardBg.setBackgroundResource(R.drawable.gradiant);
            holder.name.setText(this.video_arr.get(position).getVname());
            // The placeholder drawable is chosen by position through the helper and is shown until
            // the thumbnail finishes loading.
            RequestOptions requestOptions = new RequestOptions().placeholder(LyImagePlaceHolderDrawableHelper.getBackgroundDrawable(position));
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                // A null thumbnail URL is passed on as an empty string. DiskCacheStrategy.ALL
                // keeps both the fetched and the transformed image in Glide's disk cache.
                Glide.with(currentActivity).load(this.video_arr.get(position).getVthumb() != null ? this.video_arr.get(position).getVthumb() : "").diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(holder.thumb);
            }
            // The listener captures the position at bind time, and each read of video_arr inside
            // it uses that index.
            holder.thumb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String message;
                    if (!LyVideoListAdapter.this.isConnectingToInternet()) {
                        message = "Please Connect to Internet.";
                    } else if (LyVideoListAdapter.this.video_arr.get(position) != null) {
                        // The chosen item goes into a static shared field before the preview is
                        // opened, because the Intent below carries no extras.
                        Utils.static_video_model_data = LyVideoListAdapter.this.video_arr.get(position);
                        // An item without a video URL is treated as not fully loaded, and the user
                        // is asked to try again.
                        if (Utils.static_video_model_data == null || Utils.static_video_model_data.getVurl() == null) {
                            message = "Slow Network Connection. Try Again.";
                        } else {
                            // Navigation waits for Ad_FaceBook to call callbackCall. The return
                            // skips the toast at the end, because this path has no message to
                            // show.
                            Ad_FaceBook.getInstance().FBShowFullScreen(activity, new Ad_FaceBook.MyCallback() {
                                public void callbackCall() {
                                    activity.startActivity(new Intent(activity, PunjabiPreviewVideoActivity.class));
                                }
                            });
                            return;
                        }
                    } else {
                        message = "Something went wrong! please check internet connection.";
                    }
                    // Every path that reaches here has set message.
                    Toast.makeText(LyVideoListAdapter.this.activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        if (viewType == AD_TYPE) {
            myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_view, parent, false));
        } else if (viewType == CONTENT_TYPE) {
            myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adptr, parent, false));
        }else  {
            myViewHolder = new MyViewHolder(null);
        }
        return myViewHolder;
    }

    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;

    /**
     * Looks up the views of both row layouts by id. Any id that is absent from the inflated layout
     * leaves its field null, since findViewById returns null when it finds no match.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        static ImageButton button;
        CardView cardBg;
        FrameLayout adPlaceholder;
        NativeAdLayout nativeAdContainer;
        ImageView thumb;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.video_thumb);
            this.name = view.findViewById(R.id.video_name);
            this.cardBg = view.findViewById(R.id.card_bg);
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
            this.nativeAdContainer = view.findViewById(R.id.fb_native_ad_container);
        }
    }
}
