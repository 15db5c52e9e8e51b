/*
 * Lists categories by name in a RecyclerView. When a category's image is tapped, its id is stored
 * in PunjabiMainActivity's static selectedCat field, and the main activity is asked to fetch that
 * category's videos if a network is connected. The class is package-private. The context passed in
 * must be a PunjabiMainActivity for the cast in the fetch call to succeed.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.MyLyCategoryModel;

import java.util.ArrayList;

class LySubCategoryAdapter extends RecyclerView.Adapter<LySubCategoryAdapter.MyViewHolder> {
    ArrayList<MyLyCategoryModel> categories;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public MyViewHolder(LySubCategoryAdapter adapter, View view) {
            super(view);
            this.image = view.findViewById(R.id.cat_img);
            this.title = view.findViewById(R.id.cat_title);
        }
    }

    public LySubCategoryAdapter(Context context, ArrayList<MyLyCategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Checks only the active network. A null result means there is no network, and a network that
     * exists but is not connected also counts as offline.
     */
    public boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public int getItemCount() {
        return this.categories.size();
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the title is filled in here. The image view gets a click listener but no image from
        // this adapter.
        holder.title.setText(this.categories.get(position).getCatname());
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The selection is stored before the connectivity check, so it changes even when
                // the tap ends with the offline toast.
                PunjabiMainActivity.selectedCat = LySubCategoryAdapter.this.categories.get(position).getId();
                if (LySubCategoryAdapter.this.isConnectingToInternet()) {
                    ((PunjabiMainActivity) LySubCategoryAdapter.this.context).getVideos(PunjabiMainActivity.selectedCat);
                } else {
                    Toast.makeText(LySubCategoryAdapter.this.context, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_adptr, viewGroup, false));
    }
}
