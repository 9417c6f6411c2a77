package org.ralvero.simpel;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.member.ActivityLogin;
import org.ralvero.simpel.activity.member.ActivityLupaPassword;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.NewRegister;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

// Registration and login jobs: NewRegister, ActivityLogin (own and Google accounts), ActivityLupaPassword.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        freshBackend();
        // Static fields outlive each test's activities, so they are nulled here; the failing
        // registration test relies on registeredEmail starting null.
        NewRegister.registeredEmail = NewRegister.registeredPassword = null;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** ActivityLogin shown, its own start-up login attempt finished. */
    static ActivityLogin login() {
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        // Expects a dialog to exist; getLatestDialog returning null would throw here.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    @Test
    public void registerThenLoginFilledIn() {
        NewRegister reg = Robolectric.setupActivity(NewRegister.class);
        type(reg, R.id.etnama, "Budi");
        type(reg, R.id.etemail, "budi@x.id");
        type(reg, R.id.etpassword, "pw1");
        reg.findViewById(R.id.btndaftar).performClick();
        // A successful registration starts ActivityLogin and stores exactly the typed name, email
        // and password.
        Intent next = nextStarted(reg, ActivityLogin.class);
        Map<String, String> acc = BackendStandIn.accounts.get(0);
        assertEquals("Budi budi@x.id pw1", acc.get("nama") + " " + acc.get("email") + " " + acc.get("passw"));
        // Opening login with that intent fills both fields and logs in on its own, saving the new
        // idreg.
        ActivityLogin login = open(ActivityLogin.class, next);
        assertEquals("budi@x.id", ((TextView) login.findViewById(R.id.editTextUserName)).getText().toString());
        assertEquals("pw1", ((TextView) login.findViewById(R.id.editTextPassword)).getText().toString());
        nextStarted(login, AkunMember.class);
        assertEquals(acc.get("idreg"), prefs.getString("RegisterOfShared", null));
    }

    @Test
    public void registerChecksFieldsAndTakenEmail() {
        BackendStandIn.addAccount("Ani", "ani@x.id", "a");
        NewRegister reg = Robolectric.setupActivity(NewRegister.class);
        type(reg, R.id.etemail, "ani@x.id");
        type(reg, R.id.etpassword, "b");
        // With the name empty, a toast asks for all three fields and nothing is sent.
        reg.findViewById(R.id.btndaftar).performClick();
        assertEquals("Silahkan isi Nama, Email dan Password!", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.etnama, "Ani2");
        // A taken email gives a toast and leaves one account, no next screen and no stored
        // registration.
        reg.findViewById(R.id.btndaftar).performClick();
        waitFor(() -> "Email sudah terdaftar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, BackendStandIn.accounts.size());
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(NewRegister.registeredEmail);
    }

    @Test
    public void loginWithRightCredentialsSavesAndOpensAkunMember() {
        String idreg = BackendStandIn.addAccount("Ani", "ani@x.id", "rahasia");
        ActivityLogin login = login();
        type(login, R.id.editTextUserName, "ani@x.id");
        type(login, R.id.editTextPassword, "rahasia");
        login.findViewById(R.id.btncek).performClick();
        nextStarted(login, AkunMember.class);
        // Email, password and idreg are saved under three separate preference keys.
        assertEquals("ani@x.id rahasia " + idreg, prefs.getString("EmOfShared", null) + " "
                + prefs.getString("PasswOfShared", null) + " " + prefs.getString("RegisterOfShared", null));
        waitFor(login::isFinishing);
        assertFalse(String.join(" ", BackendStandIn.queries).contains("rahasia"));
    }

    @Test
    public void loginChecksEmptyFieldsAndWrongCredentials() {
        BackendStandIn.addAccount("Ani", "ani@x.id", "rahasia");
        ActivityLogin login = login();
        // Kept to prove that an empty password shows no new dialog.
        Dialog startUp = ShadowDialog.getLatestDialog();
        type(login, R.id.editTextUserName, "ani@x.id");
        login.findViewById(R.id.btncek).performClick();
        assertEquals("Silahkan Masukkan Email dan Password atau login dengan google account anda!", ShadowToast.getTextOfLatestToast());
        assertSame(startUp, ShadowDialog.getLatestDialog());
        type(login, R.id.editTextPassword, "salah");
        // A wrong password shows a new dialog, which closes with a failure toast, leaving the
        // screen open and nothing saved.
        login.findViewById(R.id.btncek).performClick();
        assertNotSame(startUp, ShadowDialog.getLatestDialog());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(prefs.contains("EmOfShared") || prefs.contains("RegisterOfShared"));
        assertEquals("Login gagal, periksa email, password dan koneksi", ShadowToast.getTextOfLatestToast());
        // A failure while offline must also leave the screen open.
        BackendStandIn.offline = true;
        login.findViewById(R.id.btncek).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginShowPasswordForgotAndSignUp() {
        BackendStandIn.addAccount("Ani", "ani@x.id", "rahasia");
        ActivityLogin login = login();
        TextView pass = login.findViewById(R.id.editTextPassword);
        // The checkbox toggles between plain text and password input, and back on a second click.
        login.findViewById(R.id.chkpass).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, pass.getInputType());
        login.findViewById(R.id.chkpass).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
        login.findViewById(R.id.sign_up).performClick();
        nextStarted(login, NewRegister.class);
        // Forgot password opens ActivityLupaPassword, which answers a known email with a sent
        // message and an unknown one with not registered.
        login.findViewById(R.id.forgot_password).performClick();
        ActivityLupaPassword lupa = open(ActivityLupaPassword.class, nextStarted(login, ActivityLupaPassword.class));
        TextView answer = lupa.findViewById(R.id.tjawaban);
        type(lupa, R.id.etemail, "ani@x.id");
        lupa.findViewById(R.id.btnkirim).performClick();
        waitFor(() -> answer.getText().toString().equals("Password anda telah dikirim ke email ani@x.id"));
        type(lupa, R.id.etemail, "siapa@x.id");
        lupa.findViewById(R.id.btnkirim).performClick();
        waitFor(() -> answer.getText().toString().equals("Email tidak terdaftar"));
    }

    /** Signs in through the stand-in with a Google account and returns the dialog it shows. */
    static Dialog googleDialog(ActivityLogin login) {
        login.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // Answers the sign-in intent with RESULT_OK (-1) and account extras; the screen then shows
        // a dialog with the name, email and a photo that loads later.
        shadowOf(login).receiveResult(signIn, -1, new Intent().putExtra(GoogleSignInAccount.EXTRA_ID, "g77")
                .putExtra(GoogleSignInAccount.EXTRA_NAME, "Gita").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "gita@x.id")
                .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "https://agenda-api.example/api/agenda/android/banner1.jpeg"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Gita", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("gita@x.id", ((TextView) d.findViewById(R.id.emailfromgoogle)).getText().toString());
        waitFor(() -> ((ImageView) d.findViewById(R.id.image)).getDrawable() != null);
        return d;
    }

    @Test
    public void googleContinueRegistersWithPhotoAndLogsIn() {
        ActivityLogin login = login();
        googleDialog(login).findViewById(R.id.bt_lanjutkan).performClick();
        // Continuing registers the account with the Google id as password, stores the photo bytes
        // under the gambar path and logs in.
        nextStarted(login, AkunMember.class);
        Map<String, String> acc = BackendStandIn.accounts.get(0);
        assertEquals("Gita gita@x.id g77", acc.get("nama") + " " + acc.get("email") + " " + acc.get("passw"));
        assertTrue(BackendStandIn.files.get(acc.get("gambar")).length > 0);
        assertEquals(acc.get("idreg"), prefs.getString("RegisterOfShared", null));
    }

    @Test
    public void googleCancelSignsOutAndClearsPreferences() {
        ActivityLogin login = login();
        Dialog d = googleDialog(login);
        // Written after the dialog opens, this key must be gone too, so cancel clears all
        // preferences rather than only its own keys.
        prefs.edit().putString("RegisterOfShared", "9").commit();
        d.findViewById(R.id.bt_batal).performClick();
        waitFor(() -> prefs.getAll().isEmpty());
        assertNull(GoogleSignIn.getLastSignedInAccount(login));
        assertFalse(d.isShowing());
        // Cancelling signs out, closes the dialog and creates no account.
        assertTrue(BackendStandIn.accounts.isEmpty());
    }
}
