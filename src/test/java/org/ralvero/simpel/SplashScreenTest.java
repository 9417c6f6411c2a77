package org.ralvero.simpel;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.member.AkunMember;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Before
    public void backend() {
        TestSupport.freshBackend();
    }

    @Test
    public void knownAccountIsRememberedAndOpensTheDashboard() {
        String idreg = BackendStandIn.addAccount("Ani", "ani@example.org", "rahasia");
        // Writes the same preference keys that SplashScreen reads.
        saveCredentials("ani@example.org", "rahasia");
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        TestSupport.nextStarted(splash, AkunMember.class);
        assertEquals(idreg, PreferenceManager.getDefaultSharedPreferences(splash).getString("RegisterOfShared", null));
        assertFalse(String.join(" ", BackendStandIn.queries).contains("rahasia"));
    }

    @Test
    public void unknownAccountOpensTheIntro() {
        BackendStandIn.addAccount("Ani", "ani@example.org", "rahasia");
        saveCredentials("ani@example.org", "salah");
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        TestSupport.nextStarted(splash, StepperIntro.class);
        // After a mismatch, nothing is stored under RegisterOfShared.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(splash).getString("RegisterOfShared", null));
        // Offline is switched on only after the first splash screen, so that a second splash
        // screen must still end at the intro.
        BackendStandIn.offline = true;
        TestSupport.nextStarted(Robolectric.setupActivity(SplashScreen.class), StepperIntro.class);
    }

    /**
     * commit() writes synchronously, so the credentials are in place before the splash screen is
     * built.
     */
    private static void saveCredentials(String email, String passw) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("EmOfShared", email).putString("PasswOfShared", passw).commit();
    }
}
