package org.ralvero.simpel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.aktifitas.ShowAktifitas_Pribadi;
import org.ralvero.simpel.activity.aktifitas.TambahFoto;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.OpenFilePdf;
import org.ralvero.simpel.activity.member.PersonalReport;
import org.ralvero.simpel.event.EventMapsSearch;
import org.ralvero.simpel.viewdata.DetailAktifitas;
import org.ralvero.simpel.viewdata.ViewFoto_satu;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ralvero.simpel.TestSupport.nextStarted;
import static org.ralvero.simpel.TestSupport.open;
import static org.ralvero.simpel.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.BackendStandIn.add;

// Jobs: the personal report, its row menu and PDF, a post's pictures, adding one, edit/delete (issue 9).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalActivityTest {
    /**
     * me is the id login returns and post is the id of the seeded post; each seed call replaces
     * both, so a test that seeds again reads the new rows.
     */
    static String me, post;

    /** An account with one post of agenda "Rapat" (at -6.2, 106.8) and the given number of extra pictures. */
    static void seed(int pictures) throws Exception {
        // The backend is reset first so rows from an earlier test, or from the Before seed, do not
        // stay in the tables.
        TestSupport.freshBackend();
        me = TestSupport.login("Ani", "ani@x.id", "pw");
        String agenda = add(BackendStandIn.kegiatan, "namakegiatan", "Rapat", "idreg", me, "latitude", "-6.2", "longitude", "106.8");
        // The post's picture path has to resolve to real image bytes, because report and showPost
        // both wait until an ImageView has a drawable.
        BackendStandIn.files.put("uploads/p1.jpg", BackendStandIn.class.getResourceAsStream("/stubfiles/banner1.jpeg").readAllBytes());
        post = add(BackendStandIn.posts, "idkegiatan", agenda, "idreg", me, "deskripsikegiatan", "Lari pagi",
                "tglposting", "2024-03-05 12:30", "gambar", "uploads/p1.jpg", "sharepublic", "0");
        // Each extra picture gets a date counting from the 6th: with pictures = 2 the rows carry
        // 2024-03-06 and 2024-03-07, and the single-digit day fits up to four pictures.
        for (int i = 0; i < pictures; i++)
            add(BackendStandIn.multiple, "idtransaktifitas", post, "idreg", me, "gambar", "uploads/p1.jpg", "tgl", "2024-03-0" + (6 + i));
    }

    /**
     * Every test starts with one extra picture; a test that needs another count calls seed again,
     * which resets the backend and both ids.
     */
    @Before
    public void seedOne() throws Exception {
        seed(1);
    }

    /**
     * Returns the report list only once its first row exists and that row's picture has loaded, so
     * callers can read or click it right away.
     */
    static ListView report(PersonalReport screen) {
        ListView list = screen.findViewById(R.id.listaktivitas);
        waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.gbr)).getDrawable() != null);
        return list;
    }

    /** Opens the report and taps the first post, as the user gets to ShowAktifitas_Pribadi. */
    static ShowAktifitas_Pribadi showPost(int pictures) {
        return showPost(Robolectric.setupActivity(PersonalReport.class), pictures);
    }

    /**
     * This overload takes an existing report screen, so a test can open the same post twice from
     * one list.
     */
    static ShowAktifitas_Pribadi showPost(PersonalReport screen, int pictures) {
        ListView list = report(screen);
        // Position 0 is clicked, so this relies on the seeded post being the first row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // nextStarted returns the intent the report started, and open returns the detail screen
        // built from it.
        ShowAktifitas_Pribadi show = open(ShowAktifitas_Pribadi.class, nextStarted(screen, ShowAktifitas_Pribadi.class));
        GridView grid = show.findViewById(R.id.gridviewmitra);
        // The grid counts only the extra pictures, not the post's main picture, which loads into
        // gbr; with seed(2) the wait needs a count of 2.
        waitFor(() -> grid.getCount() == pictures && ((ImageView) show.findViewById(R.id.gbr)).getDrawable() != null);
        return show;
    }

    /**
     * Finds the current post's row by idtransaktifitas and returns null once it is gone, which the
     * delete checks poll for; shareSwitchStartsOnForAPublicPost writes into the returned map to
     * change the stored flag.
     */
    static Map<String, String> stored() {
        return BackendStandIn.posts.stream().filter(r -> r.get("idtransaktifitas").equals(post)).findFirst().orElse(null);
    }

    /** Taps an item of the screen's options menu, as the window does. */
    static void tapMenu(android.app.Activity screen, int item) {
        // The PopupMenu only supplies a Menu instance; the activity fills it with its own
        // onCreateOptionsMenu, and the item is then sent through onMenuItemSelected with the
        // options-panel feature id.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item));
    }

    /**
     * Clicks the first row's menu button, takes the popup Robolectric recorded last and calls its
     * item listener directly; returns the listener's handled flag.
     */
    static boolean clickRowMenu(PersonalReport screen, int item) {
        report(screen).getChildAt(0).findViewById(R.id.bt_menu_report_personal).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        return shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void reportListsPostsAndOpensOne() {
        PersonalReport screen = Robolectric.setupActivity(PersonalReport.class);
        ListView list = report(screen);
        View row = list.getChildAt(0);
        assertEquals("Lari pagi", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        // tglposting "2024-03-05 12:30" is shown with the weekday, the short month and a 12-hour
        // clock.
        assertEquals("Tuesday, 05 Mar 2024 12:30 PM", ((TextView) row.findViewById(R.id.tdate)).getText().toString());
        list.performItemClick(row, 0, 0);
        nextStarted(screen, ShowAktifitas_Pribadi.class);
        // Tapping a row stores the chosen post in static fields before the detail screen starts;
        // the description field holds "0", the value seeded as sharepublic, not the post text.
        assertEquals(post, PersonalReport.selectedActivityId);
        assertEquals("Lari pagi", PersonalReport.selectedActivityTitle);
        assertEquals("0", PersonalReport.selectedActivityDescription);
    }

    @Test
    public void rowMenuPdfNeedsTheStoragePermission() throws Exception {
        PersonalReport screen = Robolectric.setupActivity(PersonalReport.class);
        // Without the storage permission, the first tap only requests it with request code 100,
        // which Robolectric shows as the system permission intent.
        clickRowMenu(screen, R.id.action_share);
        assertEquals(100, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());

        // After the grant, the same tap writes the PDF and opens OpenFilePdf.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRowMenu(screen, R.id.action_share);
        nextStarted(screen, OpenFilePdf.class);
        File pdf = new File(Environment.getExternalStorageDirectory(), "BukuAktivitas/AktivitasHarian.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        // Page 1 must contain the heading, the date line built from tglposting and the
        // description.
        assertTrue(text, text.contains("RESUME AKTIVITAS") && text.contains("Tanggal : 2024-03-05 12:30") && text.contains("Lari pagi"));
        // ISO-8859-1 maps each byte to one char, so the raw file can be searched for "/Image" to
        // show that a picture object was embedded.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("/Image"));
    }

    @Test
    public void rowDeletesSharesAndShowsThePlace() {
        PersonalReport screen = Robolectric.setupActivity(PersonalReport.class);
        View row = report(screen).getChildAt(0);
        row.findViewById(R.id.icshare).performClick();
        // The share goes through a chooser, so the real share intent sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is passed as a content URI from the app's file provider authority, not as a
        // file path.
        assertEquals("org.ralvero.simpel.provider", picture.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Lari pagi"));
        assertEquals("image/png", share.getType());

        clickRowMenu(screen, R.id.action_hd);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nextStarted(screen, PersonalReport.class);
        waitFor(() -> stored() == null);

        // The row view taken before the delete still answers clicks; the location icon passes the
        // seeded coordinates as strings and finishes the report.
        row.findViewById(R.id.iclocation).performClick();
        Intent place = nextStarted(screen, EventMapsSearch.class);
        assertEquals("-6.2", place.getStringExtra("KOORDINAT"));
        assertEquals("106.8", place.getStringExtra("LONGITUDE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void postShowsPicturesTextAndShareSwitch() {
        ShowAktifitas_Pribadi show = showPost(1);
        assertEquals("Lari pagi", ((TextView) show.findViewById(R.id.textdescpribadi)).getText().toString());
        assertEquals("2024-03-05 12:30", ((TextView) show.findViewById(R.id.tdate)).getText().toString());
        TextView share = show.findViewById(R.id.btn_bagikan);
        // The seeded sharepublic is "0", so the switch starts off.
        assertFalse(((android.widget.Switch) share).isChecked());
        share.performClick();
        // Each click flips the stored flag through the backend and shows a toast, so the check
        // waits for the row instead of reading it once.
        waitFor(() -> "1".equals(stored().get("sharepublic")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dengan membagikan aktivitas"));
        share.performClick();
        waitFor(() -> "0".equals(stored().get("sharepublic")));
        assertEquals("di Non Aktifkan dari Publik", ShadowToast.getTextOfLatestToast());

        GridView grid = show.findViewById(R.id.gridviewmitra);
        // The click needs a real row view, so one is built from the grid's adapter; position 0
        // opens the single-photo screen for the first extra picture, dated 2024-03-06.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ViewFoto_satu foto = open(ViewFoto_satu.class, nextStarted(show, ViewFoto_satu.class));
        waitFor(() -> ((ImageView) foto.findViewById(R.id.imgfoto)).getDrawable() != null);
        assertEquals("2024-03-06", ((TextView) foto.findViewById(R.id.ttanggal)).getText().toString());
    }

    @Test
    public void shareSwitchStartsOnForAPublicPost() {
        // The flag is changed before the post is opened, so the switch must take its start state
        // from the stored value.
        stored().put("sharepublic", "1");
        assertTrue(((android.widget.Switch) showPost(1).findViewById(R.id.btn_bagikan)).isChecked());
    }

    @Test
    public void shareSwitchShowsTheStoredFlagWhenThePostIsOpenedAgainFromTheList() {
        PersonalReport screen = Robolectric.setupActivity(PersonalReport.class);
        showPost(screen, 1).findViewById(R.id.btn_bagikan).performClick();
        waitFor(() -> "1".equals(stored().get("sharepublic")));
        // The second open uses the same report list, which loaded before the flag changed, yet the
        // switch must show the new value.
        assertTrue(((android.widget.Switch) showPost(screen, 1).findViewById(R.id.btn_bagikan)).isChecked());
    }

    /** The profile sync on the dashboard is what tells the screens whether the account is purchased. */
    static void syncDashboard() {
        // fullAccess is cleared first so the wait can only pass after this dashboard's own sync
        // has set it and the label shows the same value; the loop after it empties the dashboard's
        // queue of started screens.
        AkunMember.fullAccess = null;
        AkunMember dash = Robolectric.setupActivity(AkunMember.class);
        TextView access = dash.findViewById(R.id.tfulacc);
        waitFor(() -> AkunMember.fullAccess != null && AkunMember.fullAccess.equals(access.getText().toString()));
        while (shadowOf(dash).getNextStartedActivity() != null) ; // it opens AccountActivity for a new name
    }

    @Test
    public void addingAPhotoUploadsItToThePost() throws Exception {
        // With no extra pictures the grid starts at 0, and one upload should make it 1.
        seed(0);
        syncDashboard();
        ShowAktifitas_Pribadi show = showPost(0);
        // The post is made public first so the final check shows that the flag survives the upload
        // and the return to the post.
        show.findViewById(R.id.btn_bagikan).performClick();
        waitFor(() -> "1".equals(stored().get("sharepublic")));
        show.findViewById(R.id.navigation_camera).performClick();
        TambahFoto add = open(TambahFoto.class, nextStarted(show, TambahFoto.class));
        // Upload with no picture chosen only warns and starts nothing.
        add.findViewById(R.id.btnupload).performClick();
        assertEquals("Silahkan pilih foto!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.btnpilihfoto).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8x6 PNG is written to the cache and returned as the GET_CONTENT result; the preview's
        // intrinsic width of 8 shows the chosen file was decoded.
        File png = new File(add.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(8, ((ImageView) add.findViewById(R.id.imgfoto)).getDrawable().getIntrinsicWidth()); // the preview
        add.findViewById(R.id.btnupload).performClick();
        // After the upload, TambahFoto starts the detail screen again, and that screen must list
        // the new picture and show the success toast.
        ShowAktifitas_Pribadi back = open(ShowAktifitas_Pribadi.class, nextStarted(add, ShowAktifitas_Pribadi.class));
        waitFor(() -> ((GridView) back.findViewById(R.id.gridviewmitra)).getCount() == 1 && ((ImageView) back.findViewById(R.id.gbr)).getDrawable() != null);
        assertEquals("Berhasil", ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.Switch) back.findViewById(R.id.btn_bagikan)).isChecked());
    }

    @Test
    public void aThirdPictureNeedsThePurchase() throws Exception {
        // Two extra pictures plus an account that is not purchased: the camera tab shows a sheet
        // instead of TambahFoto, and the sheet leads to Penagihan.
        seed(2);
        syncDashboard();
        ShowAktifitas_Pribadi show = showPost(2);
        show.findViewById(R.id.navigation_camera).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.lyt_share).performClick();
        nextStarted(show, Penagihan.class);

        // The account row is marked Purchased and the dashboard synced again so fullAccess
        // changes; the same tap then goes straight to TambahFoto.
        BackendStandIn.accounts.get(0).put("fullaccess", "Purchased");
        syncDashboard();
        show = showPost(2);
        show.findViewById(R.id.navigation_camera).performClick();
        nextStarted(show, TambahFoto.class);
    }

    @Test
    public void editAndDeleteFromThePost() {
        ShowAktifitas_Pribadi show = showPost(1);
        show.findViewById(R.id.navigation_edittext).performClick();
        nextStarted(show, DetailAktifitas.class);
        // Both the edit tab and the options menu's edit action open DetailAktifitas.
        tapMenu(show, R.id.action_edit);
        nextStarted(show, DetailAktifitas.class);

        // Delete from the options menu asks first; the negative button cancels, so the post must
        // still exist for the tab delete below.
        tapMenu(show, R.id.action_hapus);
        assertFalse(show.isFinishing()); // it asks first, as the Hapus tab does
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A detail screen opened while offline must still close its loading dialog.
        BackendStandIn.offline = true; // the post opened while the network drops loads nothing but keeps going
        Robolectric.setupActivity(ShowAktifitas_Pribadi.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        BackendStandIn.offline = false;
        show.findViewById(R.id.navigation_hapus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent back = nextStarted(show, PersonalReport.class);
        waitFor(() -> stored() == null);
        PersonalReport screen = open(PersonalReport.class, back);
        ListView list = screen.findViewById(R.id.listaktivitas);
        // The list adapter is set only after loading, so the test waits for it before checking
        // that it has zero rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
