/*
 * Drives the DetailAktifitas screen under Robolectric against BackendStandIn. Before each test one
 * personal activity is seeded through PersonalActivityTest, its post is opened and the edit button
 * on it leads to the detail screen. The tests then check the shown text, date and picture, editing
 * with a failed save while offline and a successful retry, sharing, the full-size picture viewer
 * and deletion after a confirm dialog. stored() reads the record the backend holds, so assertions
 * check what was persisted and not only what the views show.
 */
package org.ralvero.simpel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.aktifitas.ShowAktifitas_Pribadi;
import org.ralvero.simpel.activity.member.PersonalReport;
import org.ralvero.simpel.viewdata.DetailAktifitas;
import org.ralvero.simpel.viewdata.ViewFoto_satu;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.ralvero.simpel.PersonalActivityTest.report;
import static org.ralvero.simpel.PersonalActivityTest.stored;
import static org.ralvero.simpel.PersonalActivityTest.tapMenu;
import static org.ralvero.simpel.TestSupport.nextStarted;
import static org.ralvero.simpel.TestSupport.open;
import static org.ralvero.simpel.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

// Job: DetailAktifitas, the detail of a personal activity reached from its post (issue 9).
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {
    /**
     * Replaced before every test by openDetail, so each test starts from a freshly opened detail
     * screen.
     */
    DetailAktifitas detail;

    @Before
    public void openDetail() throws Exception {
        PersonalActivityTest.seed(1);
        ShowAktifitas_Pribadi show = PersonalActivityTest.showPost(1);
        // This button on the post is what starts DetailAktifitas; nextStarted returns that intent
        // and open launches the activity from it.
        show.findViewById(R.id.navigation_edittext).performClick();
        detail = open(DetailAktifitas.class, nextStarted(show, DetailAktifitas.class));
    }

    @Test
    public void showsEditsAndSavesTheText() {
        TextView text = detail.findViewById(R.id.tdetailaktif);
        assertEquals("Lari pagi", text.getText().toString());
        assertEquals("2024-03-05 12:30", ((TextView) detail.findViewById(R.id.ttglaktifitas)).getText().toString());
        // The picture loads asynchronously, so the test polls until the ImageView has a drawable.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imgaktf)).getDrawable() != null);
        // The text starts read-only; only the edit menu item enables it and shows the save button.
        assertFalse(text.isEnabled());

        tapMenu(detail, R.id.action_edit);
        assertTrue(text.isEnabled());
        View save = detail.findViewById(R.id.btnsaveedit);
        assertEquals(View.VISIBLE, save.getVisibility());
        text.setText("Lari sore");
        // With the backend offline the save fails with a connection toast and the screen stays
        // open, so the edited text is not lost.
        BackendStandIn.offline = true;
        save.performClick();
        waitFor(() -> "Perubahan gagal disimpan, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // Back online, the same save button succeeds and moves on to PersonalReport.
        BackendStandIn.offline = false;
        save.performClick();
        PersonalReport back = open(PersonalReport.class, nextStarted(detail, PersonalReport.class));
        // Checks both the backend record and the first row of the report list, so the new text
        // must be persisted and displayed.
        assertEquals("Lari sore", stored().get("deskripsikegiatan"));
        assertEquals("Lari sore", ((TextView) report(back).getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void sharesOpensThePictureAndDeletes() {
        tapMenu(detail, R.id.action_bagikan);
        // The share goes through a chooser, whose real send intent sits in EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lari pagi\n\nCatatan Aktifitas", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.imgaktf).performClick();
        ViewFoto_satu foto = open(ViewFoto_satu.class, nextStarted(detail, ViewFoto_satu.class));
        waitFor(() -> ((ImageView) foto.findViewById(R.id.imgfoto)).getDrawable() != null);
        assertEquals("2024-03-05 12:30", ((TextView) foto.findViewById(R.id.ttanggal)).getText().toString());

        tapMenu(detail, R.id.action_hapus);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Closing with bt_close dismisses the dialog and leaves the record in place.
        ask.findViewById(R.id.bt_close).performClick();
        assertFalse(ask.isShowing());
        assertTrue(stored() != null);
        tapMenu(detail, R.id.action_hapus);
        // Confirming with bt_hapus deletes; the screen returns to PersonalReport and the record
        // disappears asynchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_hapus).performClick();
        nextStarted(detail, PersonalReport.class);
        waitFor(() -> stored() == null);
        assertNull(stored());
    }
}
