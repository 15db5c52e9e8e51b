/*
 * Runs the login screen under Robolectric against the local HTTP server and checks both outcomes.
 * A good login stores the token and the media base parts, then moves on to the home screen. A
 * refused or unreachable login keeps the screen open with a status message and stores no token.
 * The failure test replaces the runner's server with one that has another secret, and puts the
 * runner's server back afterwards.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiLoginActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Job 1: the launcher logs in, stores the token and media base parts, and opens home. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void launcherLogsInStoresTokenAndOpensHome() {
        Activity login = Robolectric.buildActivity(PunjabiLoginActivity.class).setup().get();
        Intent next = AppFlow.nextStarted(login);
        assertEquals(PunjabiMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The server's login hex-encodes 24 random bytes, which gives exactly 48 lowercase hex
        // digits after the Bearer prefix.
        assertTrue(SharedUtils.getPref(Utils.Access_Token).matches("Bearer [0-9a-f]{48}"));
        assertEquals("vm", SharedUtils.getPref(Utils.Mainbase));
        assertEquals("u01", SharedUtils.getPref(Utils.BaseU01));
        assertEquals("c02", SharedUtils.getPref(Utils.BaseC02));
        assertEquals("v03", SharedUtils.getPref(Utils.BaseV03));
        assertEquals("a04", SharedUtils.getPref(Utils.BaseA04));
    }

    @Test
    public void wrongKeyOrNoServerLeavesAMessage() throws Exception {
        int port = Integer.getInteger("stub.port", 18089);
        AppTestRunner.stopServer();
        // The secret "other" does not match the key the app sends, so the server's login answers
        // 401.
        StubServer other = StubServer.start(port, "other", System.getProperty("app.id"));
        try {
            assertStaysWithMessage("Login refused (401).");
            other.stop();
            // Clearing the reference keeps the finally block from stopping this server twice; with
            // no server left, the login cannot connect at all.
            other = null;
            assertStaysWithMessage("Cannot reach the server");
        } finally {
            if (other != null) {
                other.stop();
            }
            // Runs even when an assertion fails, so later tests still find the runner's server.
            AppTestRunner.startServer();
        }
    }

    private static void assertStaysWithMessage(String message) {
        Activity login = Robolectric.buildActivity(PunjabiLoginActivity.class).setup().get();
        TextView status = login.findViewById(R.id.login_status);
        AppFlow.await(() -> status.getText().toString().startsWith(message));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", SharedUtils.getPref(Utils.Access_Token));
    }
}
