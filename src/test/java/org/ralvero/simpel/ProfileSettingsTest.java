package org.ralvero.simpel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.AboutApp;
import org.ralvero.simpel.activity.member.AccountActivity;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.PersonalReport;
import org.ralvero.simpel.notifikasi.MainActivityy;
import org.ralvero.simpel.setting.SettingSectioned;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.DashboardTest.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

// Jobs reached from the dashboard: AccountActivity, SettingSectioned, MainActivity_Notification, AboutApp and its guide, Penagihan.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSettingsTest {
    Map<String, String> acc;

    @Before
    public void setUp() {
        freshBackend();
        login("Ani", "ani@x.id", "pw");
        acc = BackendStandIn.accounts.get(0);
    }

    /** The screen a view of the synced dashboard opens. */
    static <T extends Activity> T from(int view, Class<T> type) {
        // The dashboard comes from the imported helper, so the account's access flag is synced
        // before the click.
        AkunMember a = dashboard();
        a.findViewById(view).performClick();
        return open(type, nextStarted(a, type));
    }

    static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileEditedAndSavedWithTurnedGalleryPhoto() throws Exception {
        // The phone number and handle are set before the profile loads, so the screen has to show
        // the stored values.
        acc.put("nohp", "0812");
        acc.put("instagram", "ani_ig");
        AccountActivity p = from(R.id.image, AccountActivity.class);
        waitFor(() -> field(p, R.id.tnamaprofil).equals("Ani"));
        assertEquals("0812", field(p, R.id.twaprof));
        assertEquals("ani_ig", field(p, R.id.edig));
        // The fields stay read-only until the edit action enables them.
        assertFalse(p.findViewById(R.id.tnamaprofil).isEnabled());
        menu(p, R.id.action_edit);
        assertTrue(p.findViewById(R.id.tnamaprofil).isEnabled() && p.findViewById(R.id.twaprof).isEnabled());
        ((EditText) p.findViewById(R.id.tnamaprofil)).setText("Ani B");
        ((EditText) p.findViewById(R.id.edig)).setText("ig2");

        p.findViewById(R.id.imageprofil).performClick();
        // Item 0 of the picture dialog picks from the gallery with ACTION_PICK; item 1 in the next
        // test uses the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(p.getCacheDir(), "pick.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            square(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The rotate control appears only after a picture is chosen; two clicks give 180 degrees,
        // so each click turns by 90.
        View turn = p.findViewById(R.id.klikrotasi);
        assertEquals(View.VISIBLE, turn.getVisibility());
        turn.performClick();
        turn.performClick();
        assertEquals(180f, p.findViewById(R.id.imageprofil).getRotation(), 0);
        // Saving with a new photo starts the dashboard and finishes the profile screen.
        p.findViewById(R.id.btnsaveprofil).performClick();
        nextStarted(p, AkunMember.class);
        assertTrue(p.isFinishing());
        // The save must send the new name and handle plus a non-empty picture path, and leave the
        // unedited phone number as it was.
        waitFor(() -> acc.get("nama").equals("Ani B") && acc.get("instagram").equals("ig2") && !acc.get("gambar").isEmpty());
        assertEquals("0812", acc.get("nohp"));
        // The uploaded bytes stored under that path must hold exactly one JPEG image.
        assertEquals(1, jpegs(BackendStandIn.files.get(acc.get("gambar"))));
    }

    @Test
    public void profilePurchaseAndSocialDialogsCameraAndSaveWithoutPhoto() {
        AccountActivity p = from(R.id.tnamaanda, AccountActivity.class);
        // shown returns the open dialog that holds the given view; here it is the trial offer
        // shown when the profile opens.
        assertEquals("HAI.. :Kawan", text(shown(R.id.bt_cobafasilitas).getWindow().getDecorView()));
        shown(R.id.bt_cobafasilitas).findViewById(R.id.bt_cobafasilitas).performClick();
        nextStarted(p, MainActivityy.class);
        // The ads icon replaces the trial dialog with the purchase prompt, whose button leads to
        // Penagihan.
        p.findViewById(R.id.iconads).performClick();
        assertNull(shown(R.id.bt_cobafasilitas));
        shown(R.id.bt_traktir).findViewById(R.id.bt_traktir).performClick();
        nextStarted(p, Penagihan.class);

        waitFor(() -> field(p, R.id.tnamaprofil).equals("Ani"));
        menu(p, R.id.action_edit);
        ((EditText) p.findViewById(R.id.twaprof)).setText("0899");
        // A save without a new photo also starts the dashboard but does not finish this screen,
        // and the picture path stays empty.
        p.findViewById(R.id.btnsaveprofil).performClick();
        nextStarted(p, AkunMember.class);
        assertFalse(p.isFinishing());
        waitFor(() -> acc.get("nohp").equals("0899"));
        assertEquals("", acc.get("gambar"));
        // Offline, the save fails with a toast; the wait is needed because the toast comes only
        // after the failed call.
        BackendStandIn.offline = true;
        p.findViewById(R.id.btnsaveprofil).performClick();
        waitFor(() -> "Profil gagal disimpan, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.offline = false;

        p.findViewById(R.id.imageprofil).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries the bitmap in the "data" extra; a red square must end up in
        // the profile image.
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", square(Color.RED)));
        assertEquals(Color.RED, color(p, R.id.imageprofil));
    }

    @Test
    public void settingsSaveHiddenAccountAndWaysOut() {
        SettingSectioned s = from(R.id.iconutama, SettingSectioned.class);
        SwitchCompat hide = s.findViewById(R.id.swhide), ads = s.findViewById(R.id.hilankaniklanclik);
        assertFalse(ads.isChecked());
        // On an account that is not purchased, the ads switch opens Penagihan, stays off and shows
        // the stored status as a toast.
        ads.performClick();
        nextStarted(s, Penagihan.class);
        assertFalse(ads.isChecked());
        assertEquals("Not Purchased", ShadowToast.getTextOfLatestToast());
        // Each pair is a view id and the screen it must open; two different views lead to
        // AccountActivity.
        Object[][] ways = {{R.id.textdapatkan, AboutApp.class}, {R.id.idAccount, AccountActivity.class}, {R.id.btnads, AccountActivity.class}};
        for (Object[] way : ways) {
            s.findViewById((Integer) way[0]).performClick();
            nextStarted(s, (Class<? extends Activity>) way[1]);
        }
        s.findViewById(R.id.textbackup).performClick();
        assertEquals("Dalam tahap pengembangan...", ShadowToast.getTextOfLatestToast());

        // Waits for the loading dialog to close, so the switch shows the loaded value before it is
        // clicked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(hide.isChecked());
        hide.performClick();
        // Saving a hidden account shows the hidden-account toast, finishes the screen and stores
        // "Y".
        s.findViewById(R.id.bt_simpanperubahan).performClick();
        assertEquals("Perubahan Disimpan Akun anda TIDAK terlihat oleh pengguna aplikasi ", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        waitFor(() -> acc.get("hideakun").equals("Y"));

        SettingSectioned again = from(R.id.iconutama, SettingSectioned.class);
        SwitchCompat hidden = again.findViewById(R.id.swhide);
        waitFor(hidden::isChecked);
        hidden.performClick();
        // Leaving with the home button also saves: turning the switch off there stores "T".
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
        waitFor(() -> acc.get("hideakun").equals("T"));

        acc.put("hideakun", "Y");
        SettingSectioned off = Robolectric.setupActivity(SettingSectioned.class);
        waitFor(((SwitchCompat) off.findViewById(R.id.swhide))::isChecked);
        // Offline, the save fails with a toast, and a screen opened while offline fails to load
        // its status.
        BackendStandIn.offline = true;
        off.findViewById(R.id.bt_simpanperubahan).performClick();
        waitFor(() -> "Pengaturan gagal disimpan, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        off = Robolectric.setupActivity(SettingSectioned.class);
        waitFor(() -> "Status akun gagal dimuat, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.offline = false;
        // Once back online, saving from the screen that failed to load only finishes it; nothing
        // is sent, so the stored "Y" stays.
        off.findViewById(R.id.bt_simpanperubahan).performClick();
        assertTrue(off.isFinishing());
        assertEquals("Status akun gagal dimuat, periksa koneksi internet", ShadowToast.getTextOfLatestToast()); // no "Perubahan Disimpan": nothing sent
        assertEquals("Y", acc.get("hideakun"));
    }

    @Test
    public void invitationJoinedFromTheList() {
        String me = acc.get("idreg");
        // Both agendas belong to account "9", not the logged-in user; the invitation to Rapat is
        // already joined and the one to Senam is still waiting.
        String k1 = BackendStandIn.add(BackendStandIn.kegiatan, "namakegiatan", "Rapat", "idreg", "9");
        String k2 = BackendStandIn.add(BackendStandIn.kegiatan, "namakegiatan", "Senam", "idreg", "9");
        BackendStandIn.add(BackendStandIn.members, "idkegiatan", k1, "idreg", me, "konfirmasi", "Bergabung");
        BackendStandIn.add(BackendStandIn.members, "idkegiatan", k2, "idreg", me, "konfirmasi", "Menunggu Konfirmasi");
        MainActivity_Notification n = from(R.id.navigation_notif, MainActivity_Notification.class);
        ListView list = n.findViewById(R.id.listdata);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Senam", ((TextView) list.getChildAt(1).findViewById(R.id.textViewName)).getText().toString());
        // Both rows are clicked, yet only one toast appears; the waiting invitation becomes
        // Bergabung both in the table and in its row.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        waitFor(() -> "Anda sudah bergabung di agenda".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Bergabung", BackendStandIn.members.get(1).get("konfirmasi"));
        waitFor(() -> ((TextView) list.getChildAt(1).findViewById(R.id.deskripsik)).getText().toString().equals("Bergabung"));
    }

    @Test
    public void aboutContactsAndGuide() {
        AboutApp about = Robolectric.setupActivity(AboutApp.class);
        // Both contact views start the same VIEW intent aimed at one chat app's package with a
        // fixed link.
        for (int id : new int[]{R.id.textwhatsapp, R.id.btnwa}) {
            about.findViewById(id).performClick();
            Intent wa = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, wa.getAction());
            assertEquals("com.whatsapp", wa.getPackage());
            assertEquals("https://api.whatsapp.com/send?phone=6280000000000", wa.getDataString());
        }
        about.findViewById(R.id.lytpanduan).performClick();
        // The guide screen is titled Panduan, and the first child of its content page starts with
        // the guide text.
        Panduan_Activity guide = open(Panduan_Activity.class, nextStarted(about, Panduan_Activity.class));
        assertEquals("Panduan", guide.getTitle().toString());
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("CATAT YANG ANDA KERJAKAN"));
    }

    @Test
    public void buyingIsAnsweredUnpaidAndLimitsStay() {
        Penagihan pay = from(R.id.menu2, Penagihan.class);
        // The purchase attempt reports the item as unavailable, so the account stays Not Purchased
        // and the personal report still shows the purchase prompt.
        pay.findViewById(R.id.btnbeli).performClick();
        assertEquals("Pembelian tidak berhasil, item tidak tersedia.", field(pay, R.id.tstatusbeli));
        AkunMember a = dashboard();
        assertEquals("Not Purchased", text(a, R.id.tfulacc));
        a.findViewById(R.id.menu1).performClick();
        nextStarted(a, PersonalReport.class);
        assertNotNull(shown(R.id.bt_traktir));
    }

    @Test
    public void purchasedAccountPassesThePurchaseChecks() {
        // With the account marked Purchased, neither the report nor the profile shows the purchase
        // prompt, and the settings ads switch loads as on.
        acc.put("fullaccess", "Purchased");
        AkunMember a = dashboard();
        assertEquals("Purchased", text(a, R.id.tfulacc));
        a.findViewById(R.id.menu1).performClick();
        nextStarted(a, PersonalReport.class);
        assertNull(shown(R.id.bt_traktir));
        a.findViewById(R.id.image).performClick();
        open(AccountActivity.class, nextStarted(a, AccountActivity.class));
        assertNull(shown(R.id.bt_traktir));
        a.findViewById(R.id.iconutama).performClick();
        SettingSectioned s = open(SettingSectioned.class, nextStarted(a, SettingSectioned.class));
        assertTrue(((SwitchCompat) s.findViewById(R.id.hilankaniklanclik)).isChecked());
    }
}
