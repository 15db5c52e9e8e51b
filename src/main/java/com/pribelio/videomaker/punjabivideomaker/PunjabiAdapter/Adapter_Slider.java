/*
 * Feeds banner images to a looping pager. The base adapter holds the banner list in itemList and
 * uses isInfinite to decide whether pages wrap around. Each page shows its banner image through
 * Glide. Tapping it opens the banner's URL in whichever app handles ACTION_VIEW, and a toast
 * appears when no app does.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel.BannerAd;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.util.ArrayList;

public class Adapter_Slider extends LoopingPagerAdapter<BannerAd> {
    Context context;

    public Adapter_Slider(Context context, ArrayList<BannerAd> banners, boolean isInfinite) {
        super(context, banners, isInfinite);
        this.context = context;
    }

    /**
     * Called by the base adapter to create each page view. It is inflated with no parent, as the
     * list rows in the other adapters are.
     */
    protected View inflateView() {
        return LayoutInflater.from(this.context).inflate(R.layout.row_silder, null);
    }

    /**
     * The same position selects both the banner image and the click URL from itemList.
     */
    protected void bindView(View view, final int position) {
        ImageView imageView = view.findViewById(R.id.ivBannner);
        Glide.with(this.context).load(this.itemList.get(position).getBanner()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null or empty URL makes the tap do nothing. Otherwise an unhandled link is
                // reported by the toast in the catch block.
                String url = Adapter_Slider.this.itemList.get(position).getUrl();
                if (url != null && !url.equalsIgnoreCase("")) {
                    try {
                        Adapter_Slider.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Adapter_Slider.this.context, "No app can open this link.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
