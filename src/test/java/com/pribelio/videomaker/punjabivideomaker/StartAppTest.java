/*
 * Runs the home screen as the launcher reaches it and prints the text of the category and video
 * rows now laid out. It then draws the root view into a PNG under target/screens, and passes only
 * if the video grid has at least one item.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's start command: the app from its launcher against the stand-in server; prints what
 * the home screen shows and saves a picture of it.
 */
@RunWith(AppTestRunner.class)
public class StartAppTest {

    @Test
    public void homeScreenShowsServerData() throws Exception {
        PunjabiMainActivity main = AppFlow.home();
        View root = AppFlow.layout(main);
        System.out.println("Categories: " + texts(PunjabiMainActivity.all_category));
        System.out.println("Videos: " + texts(PunjabiMainActivity.all_videos));
        // The picture is a fixed 480 by 800 pixels, so anything drawn outside that area is cut
        // off.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Saved " + png.getAbsolutePath());
        assertTrue(PunjabiMainActivity.all_videos.getAdapter().getItemCount() > 0);
    }

    /**
     * Reads only the children currently laid out, so rows scrolled out of view are not printed.
     */
    static String texts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), sb);
        }
        return sb.toString();
    }

    /**
     * Walks the view tree depth first and joins every TextView's text with commas; a row holding
     * the texts A and 3 adds "A, 3".
     */
    static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(sb.length() > 0 ? ", " : "").append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
