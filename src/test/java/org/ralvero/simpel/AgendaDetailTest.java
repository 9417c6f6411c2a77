/*
 * Exercises the agenda detail screen DetailKegiatan under Robolectric against BackendStandIn: its
 * posts and members grids, admin-only member management, the post count limit lifted by a
 * purchase, the album, PDF export, each post's popup menu and creating a new post. Every test
 * starts from seedPost, which reuses AgendaTest's seed (Ani as admin of "Rapat", Budi a member),
 * stores a picture file and adds one post of Ani's. detail() then opens the agenda the way a user
 * does, from its row in the agenda list, and waits until its posts have loaded. Row, text, menu
 * and dialog helpers come from AgendaTest and TestSupport and are shared with the other test
 * classes.
 */
package org.ralvero.simpel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.agenda.EditDeskripsiAgenda;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.activity.albumagenda.AgendaAlbum;
import org.ralvero.simpel.activity.member.AddMemberToGrup;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.OpenFilePdf;
import org.ralvero.simpel.activity.member.PersonalActivity_Agenda;
import org.ralvero.simpel.viewdata.DetailKegiatan;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.AgendaTest.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.BackendStandIn.members;
import static stubserver.BackendStandIn.posts;

// DetailKegiatan jobs, PublicPostAdapter's post menu and PersonalActivity_Agenda (issue 8).
@RunWith(RobolectricTestRunner.class)
public class AgendaDetailTest {
    /**
     * Id of the post seedPost adds, as returned by BackendStandIn.add; tests compare it with the
     * post id DetailKegiatan records for the album.
     */
    static String post;

    @Before
    public void setUp() throws Exception {
        seedPost();
    }

    /** AgendaTest's seed with one post of Ani's in the agenda. */
    static void seedPost() throws Exception {
        seed(false);
        // Stored under the same key the post's "gambar" field names, so the app loads this picture
        // from the backend's files map.
        BackendStandIn.files.put("uploads/p1.jpg", BackendStandIn.class.getResourceAsStream("/stubfiles/banner1.jpeg").readAllBytes());
        // Runs after seed, which supplies the agenda and me ids the post refers to.
        post = addPost();
    }

    static String addPost() {
        // Arguments alternate field name and value; every call adds another post of Ani's to the
        // same agenda with the same text and date.
        return BackendStandIn.add(posts, "idkegiatan", agenda, "idreg", me, "deskripsikegiatan", "Lari pagi",
                "tglposting", "2024-03-05 12:30", "gambar", "uploads/p1.jpg", "sharepublic", "0");
    }

    /** Opens the agenda from its row in the list, as the user does, and waits for its posts. */
    static DetailKegiatan detail() {
        // setupActivity creates, starts and resumes the list, so it begins loading its rows
        // straight away.
        MainFragmentAgenda list = Robolectric.setupActivity(MainFragmentAgenda.class);
        row(list).performClick();
        DetailKegiatan d = open(DetailKegiatan.class, nextStarted(list, DetailKegiatan.class));
        // The progress indicator turns GONE once the posts have loaded; reading the grids earlier
        // could see them still empty.
        waitFor(() -> d.findViewById(R.id.progress_indeterminate).getVisibility() == View.GONE);
        return d;
    }

    static View cell(Activity a, int grid) {
        GridView g = a.findViewById(grid);
        // Grid children appear asynchronously, so this polls until there is at least one before
        // returning the first.
        waitFor(() -> g.getChildCount() > 0);
        return g.getChildAt(0);
    }

    @Test
    public void detailShowsTheAgendaItsPostsAndMembersAndTheAdminRemovesOne() {
        DetailKegiatan d = detail();
        // texts joins with "|" and the stored date keeps its leading space, giving "Rapat|
        // Tuesday, 05 March 2024".
        assertEquals("Rapat| Tuesday, 05 March 2024", texts(d.getWindow().getDecorView(), R.id.textjudul, R.id.textgabungan));
        View p = cell(d, R.id.gridviewmitra);
        // The stored "2024-03-05 12:30" is shown reformatted as "Tuesday, 05 Mar 2024 12:30 PM".
        assertEquals("Ani|Lari pagi|Tuesday, 05 Mar 2024 12:30 PM", texts(p, R.id.tnamaisigrup, R.id.isipostgrup, R.id.texttglposting));
        d.findViewById(R.id.btnlihatanggota).performClick();
        View m = cell(d, R.id.gridviewanggotagrup);
        assertEquals("Budi|Bergabung", texts(m, R.id.textnamaanggotagrup, R.id.textkonfirmasi));
        // Offline, removing the member fails with a connection toast and the member stays.
        BackendStandIn.offline = true;
        m.findViewById(R.id.btnkeluarkan).performClick();
        waitFor(() -> "Anggota gagal dikeluarkan, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.offline = false;
        // The retry uses the same row view, whose button was left usable after the failure.
        m.findViewById(R.id.btnkeluarkan).performClick();
        waitFor(members::isEmpty);
        // After removal the row stays and its button text changes to "Dikeluarkan dari Grup".
        assertEquals("Dikeluarkan dari Grup", texts(m, R.id.btnkeluarkan));
    }

    @Test
    public void onlyTheAdminAddsOrRemovesMembers() {
        // seed(true) logs Budi in, who is a member but not the admin.
        seed(true);
        DetailKegiatan d = detail();
        d.findViewById(R.id.btnaddanggota).performClick();
        assertEquals("Hanya Admin Agenda/Grup yang berhak menambah anggota", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btnlihatanggota).performClick();
        cell(d, R.id.gridviewanggotagrup).findViewById(R.id.btnkeluarkan).performClick();
        assertEquals("Hanya Admin Agenda/Grup yang berhak mengeluarkan anggota..", ShadowToast.getTextOfLatestToast());
        // Neither tap starts an activity and the backend still holds the one membership.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals(1, members.size());

        // Re-seeds with Ani logged in, so the same buttons now act for the admin.
        seed(false);
        d = detail();
        // With memberGroupFlag at "1", AddMemberToGrup is expected to lay out its grid in one
        // column, as asserted below.
        AkunMember.memberGroupFlag = "1";
        d.findViewById(R.id.btnaddanggota).performClick();
        AddMemberToGrup add = open(AddMemberToGrup.class, nextStarted(d, AddMemberToGrup.class));
        assertEquals(1, ((GridView) add.findViewById(R.id.gridviewmitra)).getNumColumns());
        // The home (up) item leads back to DetailKegiatan.
        shadowOf(add).clickMenuItem(android.R.id.home);
        nextStarted(add, DetailKegiatan.class);
    }

    @Test
    public void addingAPostFollowsThePurchaseAndTheTenPostLimit() {
        // Eight more posts plus the seeded one make nine, still under the limit, so the fab opens
        // the new-post form.
        for (int i = 0; i < 8; i++) addPost();
        PersonalActivityTest.syncDashboard();
        DetailKegiatan d = detail();
        d.findViewById(R.id.fab).performClick();
        nextStarted(d, PersonalActivity_Agenda.class);
        // A tenth post reaches the limit: the fab now shows a dialog with bt_close and starts
        // Penagihan instead of the form.
        addPost();
        d = detail();
        d.findViewById(R.id.fab).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_close));
        nextStarted(d, Penagihan.class);
        // Marks the account at index 1 as "Purchased"; after syncing, the fab opens the form again
        // despite ten posts.
        BackendStandIn.accounts.get(1).put("fullaccess", "Purchased");
        PersonalActivityTest.syncDashboard();
        d = detail();
        d.findViewById(R.id.fab).performClick();
        nextStarted(d, PersonalActivity_Agenda.class);
    }

    @Test
    public void theGalleryButtonAndAGridTapOpenTheAlbum() {
        // Links one picture record to the seeded post, so the album grid should show exactly one
        // cell.
        BackendStandIn.add(BackendStandIn.multiple, "idtransaktifitas", post, "gambar", "uploads/p1.jpg");
        DetailKegiatan d = detail();
        d.findViewById(R.id.btngaleri).performClick();
        AgendaAlbum album = open(AgendaAlbum.class, nextStarted(d, AgendaAlbum.class));
        GridView pictures = album.findViewById(R.id.gridalbum);
        waitFor(() -> pictures.getCount() == 1);
        // Opening through the gallery button leaves flaggallery at "1".
        assertEquals("1", DetailKegiatan.flaggallery);
        d = detail();
        GridView grid = d.findViewById(R.id.gridviewmitra);
        View first = cell(d, R.id.gridviewmitra);
        // The grid tap below must still open the album for the post shown before the reload.
        d.findViewById(R.id.icon_refresh).performClick(); // tapped again before the reload answers
        grid.performItemClick(first, 0, 0);
        nextStarted(d, AgendaAlbum.class);
        // A grid tap sets flaggallery to "0" and copies the tapped post's id, date and text into
        // DetailKegiatan's static fields, which the album reads.
        assertEquals("0|" + post + "|2024-03-05 12:30|Lari pagi", String.join("|", DetailKegiatan.flaggallery,
                DetailKegiatan.idtransaktifitas1, DetailKegiatan.tglposting, DetailKegiatan.labelgambar1));
    }

    @Test
    public void shareWritesThePdfWithTheStoragePermissionElseAsksForIt() throws Exception {
        // A second post, by Budi and dated a day later, so the PDF holds two entries with
        // different authors and dates.
        BackendStandIn.add(posts, "idkegiatan", agenda, "idreg", budi, "deskripsikegiatan", "Rapat pagi",
                "tglposting", "2024-03-06 08:00", "gambar", "uploads/p2.png", "sharepublic", "0");
        // Each picture gets its own size, so the width and height of the images in the PDF show
        // which file went where.
        int[][] sizes = {{30, 20}, {20, 40}};
        for (int i = 0; i < 2; i++) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // i == 0 overwrites the seeded picture with PNG bytes; the key is only a name and
            // needs no matching extension.
            BackendStandIn.files.put(i == 0 ? "uploads/p1.jpg" : "uploads/p2.png", png.toByteArray());
        }
        DetailKegiatan d = detail();
        // Without WRITE_EXTERNAL_STORAGE granted, sharing requests the permission instead of
        // writing the PDF.
        shadowOf(d).clickMenuItem(R.id.action_bagikan);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action;
        // consuming it here lets nextStarted below see OpenFilePdf.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(d).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(d).clickMenuItem(R.id.action_bagikan);
        nextStarted(d, OpenFilePdf.class);
        // Polls twenty times only to let pending work run, so a second viewer launch would be
        // caught by the next assertion.
        for (int i = 0; i < 20; i++) waitFor(() -> true);
        assertNull(shadowOf(d).getNextStartedActivity()); // the viewer opens once
        // Reads back the file the app wrote under external storage.
        PdfReader pdf = new PdfReader(new File(Environment.getExternalStorageDirectory(), "BukuAktivitas/AktivitasHarian.pdf").getPath());
        String text = new PdfTextExtractor(pdf).getTextFromPage(1);
        // Pictures on page 1 are XObjects in the page's resources dictionary; their widths and
        // heights are collected as "WxH" strings.
        com.lowagie.text.pdf.PdfDictionary pictures = pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (PdfName name : pictures.getKeys()) {
            // getPdfObject resolves indirect references so the image dictionary's entries can be
            // read.
            com.lowagie.text.pdf.PdfDictionary picture = (com.lowagie.text.pdf.PdfDictionary) PdfReader.getPdfObject(pictures.get(name));
            shown.add(picture.get(PdfName.WIDTH) + "x" + picture.get(PdfName.HEIGHT));
        }
        assertEquals(java.util.Set.of("30x20", "20x40"), shown); // each post's own picture
        // Budi's later-dated post is numbered 1 before Ani's, so entries appear newest date first;
        // "(?s)" lets ".*" span the line breaks between fields.
        assertTrue(text, text.matches("(?s)AGENDA KEGIATAN : Rapat.*1.Ditulis oleh *: Budi.*Tanggal Posting : 2024-03-06 08:00.*DESKRIPSI : Rapat pagi"
                + ".*2.Ditulis oleh *: Ani.*Tanggal Posting : 2024-03-05 12:30.*DESKRIPSI : Lari pagi.*"));
    }

    @Test
    public void postMenuEditsTheTextAndDeletesAfterAsking() {
        DetailKegiatan d = detail();
        // menu() taps the post's menudetail button and then fires the listener for the edit item.
        menu(cell(d, R.id.gridviewmitra).findViewById(R.id.menudetail), R.id.action_edit_text);
        EditDeskripsiAgenda edit = open(EditDeskripsiAgenda.class, nextStarted(d, EditDeskripsiAgenda.class));
        EditText t = edit.findViewById(R.id.tdeskripsi);
        assertEquals("Lari pagi", t.getText().toString());
        t.setText("Lari sore");
        edit.findViewById(R.id.btnsaveedit).performClick();
        nextStarted(edit, DetailKegiatan.class);
        // Index 0 is the seeded post, the only one in the backend.
        assertEquals("Lari sore", posts.get(0).get("deskripsikegiatan"));
        // Deleting asks first through an AlertDialog; only its positive button removes the post.
        menu(cell(d, R.id.gridviewmitra).findViewById(R.id.menudetail), R.id.action_hapus_postingan);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(posts::isEmpty);
        // After the delete, DetailKegiatan restarts itself to show the changed list.
        nextStarted(d, DetailKegiatan.class);
    }

    @Test
    public void postMenuSharesOnlyOrOpensTheAlbumAndTheRowShowsAndSharesThePost() {
        DetailKegiatan d = detail();
        View p = cell(d, R.id.gridviewmitra);
        // Waits for the picture so that sharing has an image to attach as EXTRA_STREAM.
        waitFor(() -> ((ImageView) p.findViewById(R.id.gbr)).getDrawable() != null);
        menu(p.findViewById(R.id.menudetail), R.id.action_share_external);
        Intent share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(shadowOf(d).getNextStartedActivity()); // no album after sharing
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nLari pagi\n\nuntuk lebih lengkapnya"));
        BackendStandIn.add(BackendStandIn.multiple, "idtransaktifitas", post, "gambar", "uploads/p1.jpg");
        // Clears the static album fields so the values asserted below can only come from this menu
        // path.
        DetailKegiatan.flaggallery = DetailKegiatan.idtransaktifitas1 = DetailKegiatan.labelgambar1 = DetailKegiatan.tglposting = null;
        menu(p.findViewById(R.id.menudetail), R.id.action_add_fg);
        AgendaAlbum album = open(AgendaAlbum.class, nextStarted(d, AgendaAlbum.class));
        // The album title shows the post's text and date on two lines.
        assertEquals("Lari pagi\n2024-03-05 12:30", texts(album.getWindow().getDecorView(), R.id.textjudul));
        GridView pictures = album.findViewById(R.id.gridalbum);
        waitFor(() -> pictures.getCount() == 1);
        // readmore opens a dialog with the full post text.
        p.findViewById(R.id.readmore).performClick();
        assertEquals("Lari pagi", texts(shownDialog().getWindow().getDecorView(), R.id.showteksagenda));
        // The share icon on the row also sends the picture as EXTRA_STREAM.
        p.findViewById(R.id.icshare).performClick();
        share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aNewActivityWithAPictureIsPostedAndShownWithTheMembers() throws Exception {
        PersonalActivityTest.syncDashboard();
        DetailKegiatan d = detail();
        d.findViewById(R.id.fab).performClick();
        // The form shows the agenda's title "Rapat".
        PersonalActivity_Agenda add = open(PersonalActivity_Agenda.class, nextStarted(d, PersonalActivity_Agenda.class));
        assertEquals("Rapat", texts(add.getWindow().getDecorView(), R.id.textjudul));
        ((EditText) add.findViewById(R.id.tdeskripsi)).setText("Rapat selesai");
        add.findViewById(R.id.btnpilihfoto).performClick();
        // An 8x8 PNG in the cache dir plays the picked image; receiveResult returns its file URI
        // to the picker request as if the user chose it.
        File png = new File(add.getCacheDir(), "pick.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        add.findViewById(R.id.btnupload).performClick();
        DetailKegiatan back = open(DetailKegiatan.class, nextStarted(add, DetailKegiatan.class));
        // Index 1 is the new post, after the seeded one at 0; it carries the typed text, the
        // agenda id and Ani's id.
        assertEquals("Rapat selesai|" + agenda + "|" + me, String.join("|", posts.get(1).get("deskripsikegiatan"), posts.get(1).get("idkegiatan"), posts.get(1).get("idreg")));
        // The uploaded bytes are stored under the path the new post's "gambar" field names.
        assertTrue(BackendStandIn.files.get(posts.get(1).get("gambar")).length > 0);
        GridView grid = back.findViewById(R.id.gridviewmitra), team = back.findViewById(R.id.gridviewanggotagrup);
        // Back on the detail screen both grids reload: two posts and the one member.
        waitFor(() -> grid.getCount() == 2 && team.getCount() == 1);
    }
}
