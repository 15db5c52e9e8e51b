package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiLoginActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Drives the app as a user on a device would: storage mounted, the launcher started, the main
 * looper run while the app's network calls and ffmpeg runs finish on their own threads.
 */
public final class AppFlow {

    /** Runs the main looper until the condition holds, or fails after 30 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Starts the launcher, lets it log in and opens the home screen it starts, loaded. */
    public static PunjabiMainActivity home() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity login = Robolectric.buildActivity(PunjabiLoginActivity.class).setup().get();
        Intent intent = nextStarted(login);
        assertNotNull(intent.getComponent());
        PunjabiMainActivity main = Robolectric.buildActivity(PunjabiMainActivity.class, intent).setup().get();
        await(() -> PunjabiMainActivity.all_videos.getAdapter() != null
                && PunjabiMainActivity.all_category.getAdapter() != null);
        return main;
    }
}
