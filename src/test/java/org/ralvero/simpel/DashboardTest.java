package org.ralvero.simpel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.AboutApp;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.activity.gopublic.TimelineFeed;
import org.ralvero.simpel.activity.member.AccountActivity;
import org.ralvero.simpel.activity.member.ActivityLogin;
import org.ralvero.simpel.activity.member.AddMemberToGrup;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.PersonalReport;
import org.ralvero.simpel.promosi.Receipt_Promosi;
import org.ralvero.simpel.setting.SettingSectioned;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

// AkunMember jobs: the profile sync, version check and invitations, its ways out, the dashboard picture.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    /**
     * Store listing URL that the update button, the review dialogs and the menu update item must
     * open exactly, and that the shared text must end with.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=org.ralvero.simpel";

    @Before
    public void setUp() {
        freshBackend();
    }

    static Bitmap square(int color) {
        // Every pixel of the 8x8 bitmap gets the one colour, so any pixel read back, such as the
        // centre at (4,4), equals it.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Puts a one-colour picture in the stand-in and returns its path. */
    static String picture(String path, int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the exact colour survives the round trip through the
        // screen's image loading.
        square(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        // Storing the bytes under the path lets an account field set to that path resolve to this
        // picture.
        BackendStandIn.files.put(path, out.toByteArray());
        return path;
    }

    /** The middle pixel of the picture an ImageView shows, 0 for none. */
    static int color(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // A missing drawable reads as 0, which is also the value of a fully transparent pixel, so
        // tests compare against non-zero colours.
        if (d == null) return 0;
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Drawing into a fixed 8x8 bitmap compares pictures of any size the same way; the centre
        // pixel stays clear of edges where scaling blends colours.
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }

    /** How many JPEG pictures the bytes hold (each starts with FF D8 FF). */
    static int jpegs(byte[] bytes) {
        int n = 0;
        // The bound i + 2 < length stops before the window runs past the end, so 10 bytes test i
        // from 0 to 7 and shorter than 3 bytes gives 0.
        for (int i = 0; i + 2 < bytes.length; i++) if (bytes[i] == (byte) 0xFF && bytes[i + 1] == (byte) 0xD8 && bytes[i + 2] == (byte) 0xFF) n++;
        return n;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Dialog shown(int viewId) {
        // Returns the first showing dialog whose content holds viewId, or null, so callers can
        // both find a dialog and assert none holds that view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    /** The text of the bottom sheet showing. */
    static String sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a showing BottomSheetDialog; the next line expects a
        // TextView as the first child of its content frame.
        assertTrue(d instanceof BottomSheetDialog && d.isShowing());
        return ((TextView) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** AkunMember after its sync. */
    static AkunMember dashboard() {
        AkunMember a = Robolectric.setupActivity(AkunMember.class);
        // Setup returns before the sync ends; the name leaves the placeholder once synced, so this
        // helper cannot be used when the account's name is the placeholder itself.
        waitFor(() -> !text(a, R.id.tnamaanda).equals("ketik nama anda !"));
        return a;
    }

    /** Picks an item of the screen's options menu on its toolbar. */
    static void menu(Activity a, int item) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        // The toolbar menu is filled after setup, so the item must exist before
        // performIdentifierAction fires it with no flags.
        waitFor(() -> bar.getMenu().findItem(item) != null);
        bar.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void loggedInSyncShowsProfileAndNewerVersion() {
        // Seeds a red profile picture, a blue dashboard picture and store version 1.3, so the sync
        // should offer an update over the installed 1.2.
        login("Ani", "ani@x.id", "pw");
        Map<String, String> acc = BackendStandIn.accounts.get(0);
        acc.put("gambar", picture("uploads/p.png", Color.RED));
        acc.put("fotodashboard", picture("uploads/d.png", Color.BLUE));
        BackendStandIn.storeVersion = "1.3";
        AkunMember a = dashboard();
        // A logged-in user with a real name stays on the dashboard instead of being sent
        // elsewhere.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Ani", text(a, R.id.tnamaanda));
        assertEquals("Not Purchased", text(a, R.id.tfulacc));
        // Pictures load after the text, hence the wait; red and blue prove each view got its own
        // account field.
        waitFor(() -> color(a, R.id.image) == Color.RED && color(a, R.id.imgdasboard) == Color.BLUE);
        // The update dialog is found by its button and its title must name the running version.
        assertEquals("Anda masih menggunakan Versi : 1.2", text(shown(R.id.bt_update).getWindow().getDecorView()));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Update Aplikasi Anda!!", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        // The update button must aim its intent at the store package, not just any handler of the
        // URL.
        shown(R.id.bt_update).findViewById(R.id.bt_update).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(STORE, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    static String text(android.view.View v) {
        // Reads the R.id.title TextView inside any view, here a dialog's decor view.
        return ((TextView) v.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void equalVersionNoDialogButPendingInvitationAsksToJoin() {
        String me = login("Ani", "ani@x.id", "pw");
        // The agenda belongs to another account, idreg 99; the pending membership row for the
        // logged-in user is what should raise the join prompt.
        String k = BackendStandIn.add(BackendStandIn.kegiatan, "namakegiatan", "Rapat", "idreg", "99");
        BackendStandIn.add(BackendStandIn.members, "idkegiatan", k, "idreg", me, "konfirmasi", "Menunggu Konfirmasi");
        AkunMember a = dashboard();
        // With no store version seeded the update dialog must stay away while the join prompt,
        // found by its send button, appears.
        waitFor(() -> shown(R.id.btnsnd) != null);
        assertNull(shown(R.id.bt_update));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Agenda Penting", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        shown(R.id.btnsnd).findViewById(R.id.btnsnd).performClick();
        // Sending from the prompt opens the notification inbox.
        nextStarted(a, MainActivity_Notification.class);
    }

    @Test
    public void anonymousSeesBannerAndIsSentToLogin() {
        // With no login the sync still finishes, showing "no name" and default pictures with a
        // non-zero centre.
        AkunMember a = dashboard();
        assertEquals("no name", text(a, R.id.tnamaanda));
        waitFor(() -> color(a, R.id.image) != 0 && color(a, R.id.imgdasboard) != 0);
        // Each of these five entries must lead to ActivityLogin instead of its own screen.
        for (int id : new int[]{R.id.menu1, R.id.klikact, R.id.menu3, R.id.klikagenda, R.id.navigation_akun}) {
            a.findViewById(id).performClick();
            nextStarted(a, ActivityLogin.class);
        }
        // Anonymous users never get the dialog that the first click on menu1 raises for logged-in
        // users.
        assertNull(shown(R.id.bt_traktir));
    }

    @Test
    public void placeholderNameOpensTheProfileAndAFailedSyncSendsTheMenusToLogin() {
        login("ketik nama anda !", "ani@x.id", "pw");
        // A stored account whose name equals the placeholder is sent straight to AccountActivity
        // to fill its profile.
        nextStarted(Robolectric.setupActivity(AkunMember.class), AccountActivity.class);
        // Going offline makes the sync fail; the bottom sheet it shows is awaited, then the same
        // five entries lead to login despite stored credentials.
        BackendStandIn.offline = true;
        AkunMember a = Robolectric.setupActivity(AkunMember.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        for (int id : new int[]{R.id.menu1, R.id.klikact, R.id.menu3, R.id.klikagenda, R.id.navigation_akun}) {
            a.findViewById(id).performClick();
            nextStarted(a, ActivityLogin.class);
        }
    }

    @Test
    public void waysOutOfTheDashboard() {
        login("Ani", "ani@x.id", "pw");
        AkunMember a = dashboard();
        // The first menu1 click opens PersonalReport and also raises the bt_traktir dialog, whose
        // button opens Penagihan.
        a.findViewById(R.id.menu1).performClick();
        nextStarted(a, PersonalReport.class);
        shown(R.id.bt_traktir).findViewById(R.id.bt_traktir).performClick();
        nextStarted(a, Penagihan.class);
        // Pairs of a view id and the activity its click must start; several targets are reached
        // from two views.
        Object[][] ways = {{R.id.klikact, PersonalReport.class}, {R.id.menu3, MainFragmentAgenda.class},
                {R.id.klikagenda, MainFragmentAgenda.class}, {R.id.menu4, TimelineFeed.class}, {R.id.btnprofil, TimelineFeed.class},
                {R.id.menu2, Penagihan.class}, {R.id.btnkopi, Penagihan.class}, {R.id.menu6, Receipt_Promosi.class},
                {R.id.btnpromosi, Receipt_Promosi.class}, {R.id.iconutama, SettingSectioned.class}, {R.id.image, AccountActivity.class},
                {R.id.tnamaanda, AccountActivity.class}, {R.id.navigation_notif, MainActivity_Notification.class},
                {R.id.navigation_akun, AccountActivity.class}};
        for (Object[] way : ways) {
            a.findViewById((Integer) way[0]).performClick();
            nextStarted(a, (Class<? extends Activity>) way[1]);
        }
        // Static fields AkunMember sets while those clicks run, read here after the loop.
        assertEquals("cekp", AkunMember.promoCheck);
        assertEquals("Ani", AkunMember.agendaUserName);
        Object[][] menus = {{R.id.action_about, AboutApp.class}, {R.id.action_panduan, Panduan_Activity.class},
                {R.id.action_gp, AddMemberToGrup.class}, {R.id.action_setting, SettingSectioned.class}};
        for (Object[] way : menus) {
            menu(a, (Integer) way[0]);
            nextStarted(a, (Class<? extends Activity>) way[1]);
        }
        // Opening AddMemberToGrup from the menu sets memberGroupFlag to "1".
        assertEquals("1", AkunMember.memberGroupFlag);
        menu(a, R.id.action_update);
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
        // The chat item posts the same notification title as the invitation prompt.
        menu(a, R.id.action_chat);
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Agenda Penting", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));

        // Both review entries show a dialog whose button opens the store listing; dismissing it
        // keeps shown from finding the old dialog on the next round.
        for (int id : new int[]{R.id.menuulasan, R.id.klikulasan}) {
            a.findViewById(id).performClick();
            shown(R.id.btnplaystore).findViewById(R.id.btnplaystore).performClick();
            assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
            shown(R.id.btnplaystore).dismiss();
        }
        a.findViewById(R.id.navigation_update).performClick();
        assertEquals("Update aplikasi lewat Play Store", sheet());
        // Home shares through a chooser whose inner text ends with the store URL.
        a.findViewById(R.id.navigation_beranda).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network these three entries show the no-connection sheet and start
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.menu1, R.id.menu3, R.id.navigation_akun}) {
            a.findViewById(id).performClick();
            assertEquals("Tidak ada koneksi internet", sheet());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // A condition that is already true only lets pending work settle before checking that no
        // activity started.
        waitFor(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());

        menu(a, R.id.action_Logout);
        // Confirming logout must open StepperIntro and remove the stored idreg.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nextStarted(a, StepperIntro.class);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("RegisterOfShared"));
    }

    @Test
    public void dashboardPictureUploadedOnYesResyncedOnNo() throws IOException {
        login("Ani", "ani@x.id", "pw");
        Map<String, String> acc = BackendStandIn.accounts.get(0);
        AkunMember a = dashboard();
        a.findViewById(R.id.imgdasboard).performClick();
        // Clicking the picture shows a toast and asks for an image with ACTION_PICK for a result.
        assertEquals("Ganti Dashboard", ShadowToast.getTextOfLatestToast());
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A green PNG in the cache directory stands as the user's pick.
        File file = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The field starts empty, so any value means the Yes answer uploaded the picture.
        waitFor(() -> !acc.get("fotodashboard").isEmpty());
        byte[] jpeg = BackendStandIn.files.get(acc.get("fotodashboard"));
        // The upload is JPEG, which is lossy, so its decoded centre pixel is recorded instead of
        // expecting exact green.
        int uploaded = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(4, 4);
        String first = acc.get("fotodashboard");
        a.findViewById(R.id.imgdasboard).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !acc.get("fotodashboard").equals(first));
        // A second upload must store a new path whose bytes hold exactly one JPEG image.
        assertEquals(1, jpegs(BackendStandIn.files.get(acc.get("fotodashboard"))));

        AkunMember next = dashboard();
        // A freshly started dashboard must show the uploaded picture after its sync.
        waitFor(() -> color(next, R.id.imgdasboard) == uploaded);
        acc.put("fotodashboard", picture("uploads/d.png", Color.BLUE));
        next.findViewById(R.id.imgdasboard).performClick();
        // After the backend's field is changed to blue, answering No must resync and show the blue
        // picture.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> color(next, R.id.imgdasboard) == Color.BLUE);
    }
}
