/*
 * Lists short videos in a RecyclerView. Every ninth position, starting at 0, shows a tappable
 * promotional image in place of the video card. A video card shows a thumbnail, a round user image
 * and the user name, and it reports taps back through Callback with its position. Binding the last
 * row calls the owning list activity's setvideoall, which lets that activity react when the end of
 * the list is reached.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiShortVideo.ActivityShortVideoList;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel.videoinfo;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.AnAd;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.util.ArrayList;

public class Adapter_WAVideoList extends RecyclerView.Adapter<Adapter_WAVideoList.SingleItemRowHolder> {

    private static LayoutInflater inflater;
    ArrayList<videoinfo> videoList = new ArrayList<>();
    ActivityShortVideoList context;
    Callback callback;
    /**
     * Holds only the item from the most recent bind. It is overwritten on every onBindViewHolder
     * call.
     */
    videoinfo model;

    public interface Callback {
        void onItemClicked(int position);
    }

    public Adapter_WAVideoList(ActivityShortVideoList activityShortVideoList, Callback callback, ArrayList<videoinfo> videoList) {
        this.context = activityShortVideoList;
        this.callback = callback;
        this.videoList = videoList;
        inflater = (LayoutInflater) activityShortVideoList.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types use the same layout. onBindViewHolder chooses which child is visible
        // from the position.
        return new SingleItemRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolistitem, null));
    }

    public int getItemViewType(int position) {
        // Banner rows report type 2 and others type 1. The same position % 9 test in onBindViewHolder
        // must stay in step with this one.
        return position % 9 == 0 ? 2 : 1;
    }

    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        this.model = this.videoList.get(position);
        // Example: positions 0, 9 and 18 show the promotional image, while positions 1 to 8 show
        // video cards. The item at a promotional position is still read into model but is not
        // displayed.
        if (position % 9 == 0) {
            holder.card_view.setVisibility(View.GONE);
            holder.imgnativebanner.setVisibility(View.VISIBLE);
        } else {
            holder.card_view.setVisibility(View.VISIBLE);
            holder.imgnativebanner.setVisibility(View.GONE);
            Glide.with(this.context).load(this.model.thumbnail_original).into(holder.thumbimage);
            Glide.with(this.context).load(this.model.thumbnail).into(holder.imgcircle);
            holder.textuser.setText(this.model.user);
            // position is captured at bind time, so the callback receives the index this row had
            // when it was bound.
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Adapter_WAVideoList.this.callback.onItemClicked(position);
                }
            });
        }
        // This listener is set on every row. On video rows the image is GONE, so it cannot be
        // tapped there.
        holder.imgnativebanner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnAd.getInstance().openqureka(Adapter_WAVideoList.this.context);
            }
        });
        // This runs every time the last row is bound, which includes scrolling it back into view,
        // so setvideoall can be called more than once.
        if (position == getItemCount() - 1) {
            this.context.setvideoall();
        }
    }

    public int getItemCount() {
        if (this.videoList != null) {
            return this.videoList.size();
        }
        return 0;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView imgcircle;
        ImageView imgnativebanner;
        CardView card_view;
        TextView textuser;
        ImageView thumbimage;

        public SingleItemRowHolder(View view) {
            super(view);
            this.imgnativebanner = view.findViewById(R.id.imgnativebanner);
            this.thumbimage = view.findViewById(R.id.thumbimage);
            this.card_view = view.findViewById(R.id.card_view);
            this.imgcircle = view.findViewById(R.id.imgcircle);
            this.textuser = view.findViewById(R.id.username);
        }
    }
}
