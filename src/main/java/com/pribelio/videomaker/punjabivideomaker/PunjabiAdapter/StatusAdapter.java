/*
 * createView scans the status folder, filters it by extension and builds a two-column grid backed
 * by a new StatusAdapter over the matches. Each bound row loads its thumbnail with Glide. On tap
 * it calls save, which copies the file byte for byte, under the same name, into the app folder.
 * The adapter keeps the list it was given, not a copy.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiStatusSaver.ActivityVideoDownloaderWA;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Grid of the status saver's files with a thumbnail each. A tap copies the file into
 * <external storage>/<app_name>/.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    ArrayList<File> files;

    public StatusAdapter(ArrayList<File> files) {
        this.files = files;
    }

    /**
     * Builds a status tab: the files of the current status folder whose names end with one of
     * the extensions, or the "no status" text when there are none.
     */
    public static View createView(LayoutInflater inflater, ViewGroup container, String... extensions) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        ArrayList<File> found = new ArrayList<>();
        // statusPath is appended as plain text, so any separator between the storage root and the
        // folder must come from statusPath itself. A missing folder makes listFiles return null,
        // and the tab shows the empty text.
        File[] all = new File(Environment.getExternalStorageDirectory() + ActivityVideoDownloaderWA.statusPath).listFiles();
        if (all != null) {
            for (File file : all) {
                for (String extension : extensions) {
                    // Names are lowercased first, so "IMG.JPG" matches ".jpg"; break stops at the
                    // first matching extension, so each file is added once.
                    if (file.getName().toLowerCase().endsWith(extension)) {
                        found.add(file);
                        break;
                    }
                }
            }
        }
        RecyclerView list = view.findViewById(R.id.status_list);
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        list.setAdapter(new StatusAdapter(found));
        view.findViewById(R.id.no_status).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Runs on the thread of the click. mkdirs just returns false when the folder already exists,
     * and an existing file of the same name is overwritten.
     */
    static void save(Context context, File file) {
        String appName = context.getString(R.string.app_name);
        File folder = new File(Environment.getExternalStorageDirectory(), appName);
        folder.mkdirs();
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(folder, file.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end. Only the bytes read are written, since the last chunk
            // can be short; for example, a 10000-byte file copies as 8192 bytes, then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(context, "Saved to " + appName, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not save.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_status, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        Glide.with(holder.image).load(file).into(holder.image);
        holder.image.setOnClickListener(v -> save(v.getContext(), file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.status_thumb);
        }
    }
}
