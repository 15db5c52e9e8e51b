/*
 * RecyclerView adapter that lists lyrical categories by name and drives the main screen when one
 * is tapped. A tap empties PunjabiMainActivity.ids and records the category id in
 * PunjabiMainActivity.selectedCat. When online, it asks the activity to load that category's
 * videos. It then hides the sub_category list and calls getCategory. That request fetches all
 * categories asynchronously, and on a non-empty reply stores them in
 * PunjabiMainActivity.categories and installs a LySubCategoryAdapter on sub_category. The click
 * handler casts context to PunjabiMainActivity, so the adapter must be created with that activity.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.APIClientLyrical;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyCategoryImage;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.MyLyCategoryModel;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LyricalCategoryAdapter extends RecyclerView.Adapter<LyricalCategoryAdapter.MyViewHolder> {
    Context context;
    ArrayList<MyLyCategoryModel> categories;
    int selectedPosition = 0;

    public LyricalCategoryAdapter(Context context, ArrayList<MyLyCategoryModel> categories) {
        this.context = context;
        // Removes entries whose id is "1" directly from the caller's list, then keeps that same
        // list as the adapter's data.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals("1")) categories.remove(i);
        }
        this.categories = categories;
    }
    /**
     * Sends a form-encoded request carrying the stored access token as the Authorization header
     * and Utils.appId. The request is enqueued, so the result arrives later through the callback
     * rather than as a return value.
     */
    public void getCategory() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", SharedUtils.getPref(Utils.Access_Token));
        Call<LyCategoryImage> call = APIClientLyrical.getInterface().get_all_Category(headers, Utils.appId);
        call.enqueue(new Callback<LyCategoryImage>() {
            public void onResponse(Call<LyCategoryImage> call, Response<LyCategoryImage> response) {
                LyCategoryImage responseData = response.body();
                // The sub-category list is rebuilt only for a non-null body with a non-empty
                // report list. Any other reply, including an error response with no body, leaves
                // everything unchanged.
                if (responseData != null && responseData.getReportData() != null && responseData.getReportData().size() != 0) {
                    PunjabiMainActivity.categories = responseData.getReportData();
                    LySubCategoryAdapter subCategoryAdapter = new LySubCategoryAdapter(context, responseData.getReportData());
                    // A GridLayoutManager with one span in horizontal orientation lays the
                    // sub-categories out as a single horizontal row.
                    PunjabiMainActivity.sub_category.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
                    PunjabiMainActivity.sub_category.setItemAnimator(new DefaultItemAnimator());
                    PunjabiMainActivity.sub_category.setAdapter(subCategoryAdapter);
                }
            }

            public void onFailure(Call<LyCategoryImage> call, Throwable t) {
                // Transport failures surface only as a toast of the throwable's message.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Same connectivity test as the video adapter: true only for an active, connected network.
     */
    public boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public int getItemCount() {
        return this.categories.size();
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyLyCategoryModel categoryModel = this.categories.get(position);
        holder.categoryTitle.setText(categoryModel.getCatname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the shared ids buffer before a new category is selected.
                PunjabiMainActivity.ids.setLength(0);
                PunjabiMainActivity.selectedCat = categoryModel.getId();
                // When offline, only the toast replaces the video load. The steps after this block
                // still run.
                if (isConnectingToInternet()) {
                    ((PunjabiMainActivity) context).getVideos(PunjabiMainActivity.selectedCat);
                } else {
                    Toast.makeText(context, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                }
                // The sub-category row is hidden before the category request is sent.
                PunjabiMainActivity.sub_category.setVisibility(View.GONE);
                // Runs on every tap whether or not the device is online. When offline, its failure
                // callback reports the error.
                getCategory();
                int previousPosition = selectedPosition;
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                selectedPosition = previousPosition;
                notifyItemChanged(selectedPosition);
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adptr, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;
        TextView categoryTitle;

        public MyViewHolder(LyricalCategoryAdapter adapter, View view) {
            super(view);
            this.categoryImage = view.findViewById(R.id.cat_img);
            this.categoryTitle = view.findViewById(R.id.cat_title);
        }
    }
}
