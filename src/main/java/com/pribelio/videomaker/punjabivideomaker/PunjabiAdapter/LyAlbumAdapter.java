/*
 * Shows saved video files as a list of thumbnails, each one half the screen width. Tapping a
 * thumbnail opens the video in the save screen, and a delete button removes the file after the
 * user confirms. The adapter works directly on the caller's list of file paths, so a deletion
 * changes both the disk and that list. A tap first runs a full-screen ad call, and the save screen
 * is started only from that call's callback. Every item reports view type 1, so only the album
 * layout is inflated.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiSaveVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.Ad_FaceBook;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class LyAlbumAdapter extends RecyclerView.Adapter<LyAlbumAdapter.MyViewHolder> {
    Activity activity;
    ArrayList<String> albumPaths;

    public LyAlbumAdapter(Activity activity, ArrayList<String> albumPaths) {
        this.activity = activity;
        this.albumPaths = albumPaths;
    }

    /**
     * Reads the current display's width in pixels. The context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getItemCount() {
        return this.albumPaths.size();
    }

    /**
     * Fixed at 1, so onCreateViewHolder takes the album layout branch for every row and
     * onBindViewHolder passes its type check.
     */
    public int getItemViewType(int position) {
        return 1;
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only type 1 rows are filled in. A holder of any other type is left exactly as it was
        // inflated.
        if (holder.getItemViewType() != 0 && holder.getItemViewType() == 1) {
            holder.cardBg.setBackgroundResource(R.drawable.gradiant);
            // Example: a 1080-pixel-wide screen gives each image a width of 540 pixels, while the
            // height stays as the layout defines it.
            holder.image.getLayoutParams().width = getScreenWidth(this.activity) / 2;
            Glide.with(this.activity).load(this.albumPaths.get(position)).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The save screen starts only inside callbackCall, so if the ad call never
                        // invokes it the tap shows no result. An exception thrown by the call
                        // itself is caught and printed.
                        Ad_FaceBook.getInstance().FBShowFullScreen(LyAlbumAdapter.this.activity, new Ad_FaceBook.MyCallback() {
                            public void callbackCall() {
                                Intent intent = new Intent(LyAlbumAdapter.this.activity, PunjabiSaveVideoActivity.class);
                                // The path is looked up at tap time from the current list, using
                                // the position captured when this row was bound.
                                intent.putExtra("videourl", LyAlbumAdapter.this.albumPaths.get(position));
                                // Activities above an existing instance of the target are
                                // cleared.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                LyAlbumAdapter.this.activity.startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LyAlbumAdapter.this.activity);
                    builder.setTitle("Are you sure want to delete this video?");
                    builder.setCancelable(true);
                    // Positive and Negative are local classes of this listener, so they can read
                    // position and the adapter through the enclosing scopes.
                    builder.setPositiveButton(LyAlbumAdapter.this.activity.getString(R.string.positive), new Positive());
                    builder.setNegativeButton(LyAlbumAdapter.this.activity.getString(R.string.negative), new Negative());
                    builder.create();
                    builder.show();
                }

                class Positive implements DialogInterface.OnClickListener {
                    Positive() {
                    }

                    public void onClick(DialogInterface dialogInterface, int which) {
                        try {
                            // A null or blank path is skipped, and so is a path whose file no
                            // longer exists. In those cases the list is left unchanged.
                            if (LyAlbumAdapter.this.albumPaths.get(position) != null && !LyAlbumAdapter.this.albumPaths.get(position).trim().isEmpty()) {
                                if (new File(LyAlbumAdapter.this.albumPaths.get(position)).exists()) {
                                    File file = new File(LyAlbumAdapter.this.albumPaths.get(position));
                                    if (file.exists()) {
                                        // The list entry is removed only after the file has been
                                        // deleted, so a failed delete keeps the row and just
                                        // prints the path.
                                        if (file.delete()) {
                                            try {
                                                // Guards the removal against the list having already
                                                // shrunk to position or fewer entries.
                                                if (LyAlbumAdapter.this.albumPaths.size() > position) {
                                                    LyAlbumAdapter.this.albumPaths.remove(position);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // A full refresh is used because every position after
                                            // this one shifts down by one.
                                            LyAlbumAdapter.this.notifyDataSetChanged();
                                        } else {
                                            System.out.println("file not Deleted :" + LyAlbumAdapter.this.albumPaths.get(position));
                                        }
                                    }
                                }
                            }
                            // The dialog is dismissed on every route that reaches this line
                            // without an exception.
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                class Negative implements DialogInterface.OnClickListener {
                    Negative() {
                    }

                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }
            });
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 maps to the ad layout and type 1 maps to the album layout. getItemViewType
        // returns 1 for every row.
        if (viewType == 0) {
            return new MyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_view, viewGroup, false));
        } else if (viewType != 1) {
            return new MyViewHolder(this, null);
        } else {
            return new MyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_adapter, viewGroup, false));
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adPlaceholder;
        CardView cardBg;
        ImageView deleteButton;
        ImageView image;

        /**
         * findViewById returns null for any id the inflated layout lacks, so which of these fields
         * are set depends on which layout was inflated.
         */
        public MyViewHolder(LyAlbumAdapter adapter, View view) {
            super(view);
            this.image = view.findViewById(R.id.c_myImage);
            this.deleteButton = view.findViewById(R.id.delete);
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
            this.cardBg = view.findViewById(R.id.card_bg);
        }
    }
}
