/*
 * Shows a fixed number of images from a URL array in a RecyclerView, loading each one with Glide.
 * A tap on an image is passed back to the editor screen through its Click_Adapter interface,
 * together with the tapped view and the row position. The caller supplies both the array and the
 * count, and the count alone sets how many rows there are.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiVideoEditorActivity;
import com.pribelio.videomaker.punjabivideomaker.R;

public class LyImageListAdapter extends RecyclerView.Adapter<LyImageListAdapter.MyViewHolder> {
    Context context;
    PunjabiVideoEditorActivity.Click_Adapter clickEvent;
    private int imageCount;
    private String[] imageUrls;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(LyImageListAdapter adapter, View view) {
            super(view);
            this.image = view.findViewById(R.id.gallery);
        }
    }

    /**
     * imageUrls is stored as given, so later changes to the caller's array appear at the next
     * bind.
     */
    public LyImageListAdapter(Context context, int imageCount, String[] imageUrls, PunjabiVideoEditorActivity.Click_Adapter clickEvent) {
        this.context = context;
        this.imageCount = imageCount;
        this.imageUrls = imageUrls;
        this.clickEvent = clickEvent;
    }

    private boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The count is the int passed in, not imageUrls.length. If it exceeds the array length,
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public int getItemCount() {
        return this.imageCount;
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Example: with imageCount 3, rows 0 to 2 load imageUrls[0] to imageUrls[2], and any array
        // entries beyond index 2 are never shown.
        Glide.with(this.context).load(this.imageUrls[position]).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is fixed when the row is bound and is handed to the callback
                // unchanged.
                LyImageListAdapter.this.clickEvent.click_event(view, position);
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.img_list_adptr, viewGroup, false));
    }
}
