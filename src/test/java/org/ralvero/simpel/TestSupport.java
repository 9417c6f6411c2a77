package org.ralvero.simpel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// Shared steps of the job tests: a fresh backend stand-in, a logged-in account, waiting on the main looper.
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in once per JVM and empties its data. */
    public static void freshBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
    }

    /** Makes an account in the stand-in and saves it as the logged-in one, as ActivityLogin does. */
    public static String login(String nama, String email, String passw) {
        String idreg = BackendStandIn.addAccount(nama, email, passw);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("EmOfShared", email).putString("PasswOfShared", passw)
                .putString("RegisterOfShared", idreg).commit();
        return idreg;
    }

    /** Idles the main looper until the condition holds (network answers come back there), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start the next screen, checks it is of the given class and returns its intent. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Builds and shows the screen an intent names. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
