/*
 * Checks, through Robolectric, which intents the home screen starts from its drawer and top-bar
 * links, and which runtime permissions it asks for when it opens. Each test gets home from
 * AppFlow.home() and reads the intents it started, in order, from the activity shadow's queue.
 * Home starts the permission screen as soon as it opens, so the link tests empty that queue first.
 * The permission test builds the Dexter permission screen from the intent home sent and checks the
 * request its shadow recorded.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;



import com.karumi.dexter.DexterActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Jobs 6, 7 and 17: the drawer's and top bar's outside links, and the permissions asked at start. */
@RunWith(AppTestRunner.class)
public class DrawerTest {
    /**
     * The application id that both store links end in.
     */
    static final String PKG = "com.pribelio.videomaker.punjabivideomaker";

    @Test
    public void rateOpensStorePageAndShareSendsText() {
        PunjabiMainActivity main = AppFlow.home();
        // Empties the started-intent queue so that nextStarted returns what the clicks below
        // start.
        drain(main);
        main.findViewById(R.id.rate_app).performClick();
        Intent rate = AppFlow.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is checked with http and the share text below with https; each assertion
        // pins its own scheme.
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG, rate.getDataString());

        main.findViewById(R.id.share_app).performClick();
        // Share goes through a chooser, so the send intent is read out of the chooser's
        // EXTRA_INTENT.
        Intent chooser = AppFlow.nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gameZopAndQurekaOpenCustomTabsAfterTheAd() {
        PunjabiMainActivity main = AppFlow.home();
        drain(main);
        String gamezop = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
        String qureka = "https://play44.qureka.com";
        int[] buttons = {R.id.btngamezop, R.id.imggamezop, R.id.btnqureka, R.id.imgqureka};
        // The pages array runs parallel to buttons, index by index, because the button and the
        // image of a pair lead to the same page; for example, i = 1 (the first pair's image)
        // expects the first URL again.
        String[] pages = {gamezop, gamezop, qureka, qureka};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent tab = AppFlow.nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals(pages[i], tab.getDataString());
            assertEquals("com.android.chrome", tab.getPackage());
            // The fixed package and the session extra are what make this view intent a custom tab
            // rather than a plain view.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        }
    }

    @Test
    public void storageAndCameraAskedAtStartAlsoAfterADenialUnlessGranted() {
        // A permission request an earlier test left open ends when its screen closes, as on a device.
        Robolectric.buildActivity(DexterActivity.class).setup().destroy();

        // The three permissions home must ask for on every start until all of them are granted.
        String[] wanted = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Runs the start twice: once as on a fresh install, then with the rationale flag true as
        // after a denial; both rounds must still ask.
        for (boolean denied : new boolean[] {false, true}) {
            for (String permission : wanted) {
                // after a denial Android asks for a rationale before the next request
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .setShouldShowRequestPermissionRationale(permission, denied);
            }
            PunjabiMainActivity main = AppFlow.home();
            // The permission-screen intent must be among what home started; other intents before
            // it are passed over.
            Intent ask = findStarted(main, DexterActivity.class);
            assertNotNull("no permission screen started", ask);
            // Building the permission screen from home's own intent makes it issue the real
            // request, which its shadow then records.
            ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup();
            PermissionsRequest request = shadowOf(dexter.get()).getLastRequestedPermission();
            assertNotNull("nothing asked, denied before: " + denied, request);
            List<String> asked = Arrays.asList(request.requestedPermissions);
            // containsAll lets the request hold more permissions than these three.
            assertTrue(asked.toString(), asked.containsAll(Arrays.asList(wanted)));
            // Destroying the screen ends its request before the next round or the granted check.
            dexter.destroy();
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted);
        // Once all three are granted, home starts no permission screen at all.
        assertNull(findStarted(AppFlow.home(), DexterActivity.class));
    }

    /**
     * Takes intents off the shadow's queue until one whose component class is type turns up, and
     * returns it; the intents before it are consumed and lost, and null means the queue was
     * emptied without a match.
     */
    private static Intent findStarted(Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Throws away every intent the activity has started so far.
     */
    private static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the permission screen started at start
        }
    }
}
