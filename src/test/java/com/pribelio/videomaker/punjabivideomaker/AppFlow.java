package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiLoginActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Drives the app as a user on a device would: storage mounted, the launcher started, the main
 * looper run while the app's network calls and ffmpeg runs finish on their own threads.
 */
public final class AppFlow {

    /**
     * Runs the main looper, its clock moving on too so delayed posts come due, until the
     * condition holds, or fails after 30 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for the app");
    }

    /** Waits for the next activity that the given one starts and returns its intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next started intent for the given screen (other starts, e.g. the permission screen, skipped). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Lays the activity's window out on a 480x800 screen, twice so late rows are placed too. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            await(() -> true);
            layout(root, 480, 800);
        }
        return root;
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Starts the launcher, lets it log in and opens the home screen it starts, loaded. */
    public static PunjabiMainActivity home() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity login = Robolectric.buildActivity(PunjabiLoginActivity.class).setup().get();
        // Skips what earlier screens of the test started, e.g. the permission controller.
        Intent intent = started(login, PunjabiMainActivity.class);
        PunjabiMainActivity main = Robolectric.buildActivity(PunjabiMainActivity.class, intent).setup().get();
        await(() -> PunjabiMainActivity.all_videos.getAdapter() != null
                && PunjabiMainActivity.all_category.getAdapter() != null);
        return main;
    }
}
