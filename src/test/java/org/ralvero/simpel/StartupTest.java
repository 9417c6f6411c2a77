package org.ralvero.simpel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.installations.FirebaseInstallations;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.member.ActivityLogin;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.NewRegister;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

// Start-up jobs: SplashScreen (network down, FCM token) and the StepperIntro pages and ways out.
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void setUp() {
        freshBackend();
        // Resetting loginMode to "0" means that a later "1" can only come from the click made in
        // that test.
        StepperIntro.loginMode = "0";
    }

    @Test
    public void splashWithoutNetworkToastsAndOpensAkunMember() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the splash screen treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The toast is read straight after setup, with no waiting, so it is expected during
        // start-up itself.
        assertEquals("Check Koneksi Internet Anda", ShadowToast.getTextOfLatestToast());
        nextStarted(splash, AkunMember.class);
    }

    @Test
    public void splashPostsTheFcmTokenOfTheAccount() {
        // login() saves the email, password and idreg, just as a logged-in user would have them.
        String idreg = login("Ani", "ani@x.id", "rahasia");
        Robolectric.setupActivity(SplashScreen.class);
        String token = FirebaseInstallations.id();
        // The token is posted asynchronously, so the test waits for the first account's "tokenn"
        // field to hold this device's id.
        waitFor(() -> token.equals(BackendStandIn.accounts.get(0).get("tokenn")));
        // The token must be stored on the existing account, whose idreg is unchanged.
        assertEquals(idreg, BackendStandIn.accounts.get(0).get("idreg"));
    }

    @Test
    public void stepperPagesEndWithGotItAndOpenRegister() {
        StepperIntro intro = Robolectric.setupActivity(StepperIntro.class);
        Button next = intro.findViewById(R.id.btn_next);
        LinearLayout dots = intro.findViewById(R.id.layoutDots);
        TextView title = intro.findViewById(R.id.title);
        assertEquals("Ready to 'Catatan Internal Kinerja'", title.getText().toString());
        // Three clicks move from page 1 to page 4. The dots row must hold 4 dots after every
        // click, so redrawing it must not add extra dots.
        for (int page = 1; page < 4; page++) {
            assertEquals("NEXT", next.getText().toString());
            next.performClick();
            assertEquals(4, dots.getChildCount());
        }
        assertEquals("GOT IT", next.getText().toString());
        // The last page must show GOT IT on an orange background.
        int orange = intro.getResources().getColor(R.color.orange_400);
        assertEquals(orange, ((ColorDrawable) next.getBackground()).getColor());
        assertEquals("..Tenangkan Pikiran Anda..", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        // Reaching the last page starts nothing. Only the next click opens NewRegister and
        // finishes the intro.
        assertNull(shadowOf(intro).getNextStartedActivity());
        next.performClick();
        nextStarted(intro, NewRegister.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void stepperWaysOut() {
        StepperIntro intro = Robolectric.setupActivity(StepperIntro.class);
        intro.findViewById(R.id.navigation_register).performClick();
        nextStarted(intro, NewRegister.class);
        // The register link leaves the intro open. Skip-login opens AkunMember and finishes the
        // intro.
        assertFalse(intro.isFinishing());
        intro.findViewById(R.id.skiplogin).performClick();
        nextStarted(intro, AkunMember.class);
        assertTrue(intro.isFinishing());

        // A new intro is built because the previous one is finishing.
        intro = Robolectric.setupActivity(StepperIntro.class);
        intro.findViewById(R.id.marilogin).performClick();
        nextStarted(intro, ActivityLogin.class);
        assertEquals("1", StepperIntro.loginMode);

        // loginMode is reset here so that the second login button must set "1" by itself.
        StepperIntro.loginMode = "0";
        intro = Robolectric.setupActivity(StepperIntro.class);
        intro.findViewById(R.id.navigation_login).performClick();
        nextStarted(intro, ActivityLogin.class);
        assertEquals("1", StepperIntro.loginMode);

        intro = Robolectric.setupActivity(StepperIntro.class);
        intro.findViewById(R.id.bt_close).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void stepperGoogleSignInOpensLoginOnlyWithAnAccount() {
        StepperIntro intro = Robolectric.setupActivity(StepperIntro.class);
        intro.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(intro).getNextStartedActivity();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        // Result code 0 means cancelled. waitFor(() -> true) idles the looper once, so any delayed
        // handling runs before the test checks that nothing was started.
        shadowOf(intro).receiveResult(signIn, 0, new Intent());
        waitFor(() -> true);
        assertNull(shadowOf(intro).getNextStartedActivity());
        // Code -1 means OK. The extras supply an id and an email as a signed-in Google account.
        shadowOf(intro).receiveResult(signIn, -1, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g1").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "g@x.id"));
        nextStarted(intro, ActivityLogin.class);
    }
}
