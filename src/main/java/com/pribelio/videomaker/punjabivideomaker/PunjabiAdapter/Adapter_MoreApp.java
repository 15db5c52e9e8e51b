/*
 * Shows a RecyclerView list of app entries, where each row has a name and a logo loaded by Glide.
 * Tapping a row opens that entry's URL through an ACTION_VIEW intent. The constructor stores the
 * caller's list by reference, so later changes to it appear at the next bind. A null list gives
 * zero rows.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel.MoreAppModel;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.util.ArrayList;

public class Adapter_MoreApp extends RecyclerView.Adapter<Adapter_MoreApp.SingleItemRowHolder> {
    private ArrayList<MoreAppModel> itemsList;
    private Context mContext;

    public Adapter_MoreApp(Context context, ArrayList<MoreAppModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the root view's layout_width and layout_height attributes
        // are not turned into layout parameters at this point.
        return new SingleItemRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_more_app, null));
    }

    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        MoreAppModel moreAppModel = this.itemsList.get(position);
        holder.tvTitle.setText(moreAppModel.getName());
        // Selecting the title lets a TextView set to marquee ellipsizing scroll its text. It has
        // no visible effect unless the layout uses that mode.
        holder.tvTitle.setSelected(true);
        Glide.with(this.mContext).load(moreAppModel.getLogo()).into(holder.itemImage);
        holder.cvMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The URL is read again at tap time from the list, using the position captured
                // when the row was bound, rather than from moreAppModel.
                String url = Adapter_MoreApp.this.itemsList.get(position).getUrl();
                // A null or empty URL makes the tap do nothing. For any other URL, if no installed
                // app can handle it, ActivityNotFoundException is raised and is shown to the user
                // as a short toast.
                if (url != null && !url.equalsIgnoreCase("")) {
                    try {
                        Adapter_MoreApp.this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Adapter_MoreApp.this.mContext, "No app can open this link.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public int getItemCount() {
        if (this.itemsList != null) {
            return this.itemsList.size();
        }
        return 0;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        private RelativeLayout cvMain;
        protected ImageView itemImage;
        protected TextView tvTitle;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.tvName);
            this.itemImage = view.findViewById(R.id.ivSingerName);
            this.cvMain = view.findViewById(R.id.cvMain);
        }
    }
}
