/*
 * Tests the agenda list MainFragmentAgenda, the form BuatAgendaPribadi in add and edit modes, the
 * map picker round trip and AgendaAdapter's row popup menu, against the in-memory BackendStandIn.
 * seed builds the shared starting state, and the static helpers here (seed, as, row, texts, menu,
 * shownDialog, stored, pickPlace) are imported by AgendaDetailTest, so their behaviour is shared
 * by both classes. The static AgendaAdapter.mode picks add or edit for the form, and tests set it
 * before opening the form. Empty fields, offline saves, admin-only menu items and delete
 * confirmations are each checked for the toast shown and for what reaches the backend.
 */
package org.ralvero.simpel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.agenda.BuatAgendaPribadi;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.event.EventMaps;
import org.ralvero.simpel.event.EventMapsSearch;
import org.ralvero.simpel.viewdata.DetailKegiatan;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.BackendStandIn.kegiatan;

// Agenda jobs: the list, BuatAgendaPribadi (new, edit, delete) and AgendaAdapter's row menu (issue 8).
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {
    /**
     * Ids returned by login and add; static so other test classes read them after calling seed.
     */
    static String me, budi, agenda;

    /** Ani, logged in, is admin of agenda "Rapat", which Budi has joined; asBudi logs Budi in instead. */
    static void seed(boolean asBudi) {
        // Clears the backend first, so every seed starts from the same records and the agenda is
        // always first.
        freshBackend();
        // Budi logs in first and Ani last, so Ani's account is the one in use unless asBudi
        // switches to Budi.
        budi = login("Budi", "budi@x.id", "pw");
        me = login("Ani", "ani@x.id", "pw");
        // Values are stored exactly as the list and form display them, such as the date's leading
        // space and the unpadded time "9 : 5".
        agenda = BackendStandIn.add(kegiatan, "namakegiatan", "Rapat", "deskripsikegiatan", "Bahas kerja", "tglmulai", " Tuesday, 05 March 2024",
                "jammulai", "9 : 5", "idreg", me, "jenisagenda", "Bersama", "status", "Open", "alamatagenda", "Kantor", "latitude", "-6.2", "longitude", "106.8");
        // Budi's membership, shown as "Bergabung" in the members grid.
        BackendStandIn.add(BackendStandIn.members, "idkegiatan", agenda, "idreg", budi, "konfirmasi", "Bergabung");
        if (asBudi) as(budi);
    }

    /** Logs in another account of the stand-in. */
    static void as(String idreg) {
        // Switches the current account by rewriting "RegisterOfShared"; commit() writes
        // synchronously, so the next activity sees the new id.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("RegisterOfShared", idreg).commit();
    }

    @Before
    public void setUp() {
        seed(false);
    }

    static View row(MainFragmentAgenda list) {
        ListView l = list.findViewById(R.id.listagenda);
        // Rows appear only after the list's asynchronous load, so this polls before taking the
        // first.
        waitFor(() -> l.getChildCount() > 0);
        return l.getChildAt(0);
    }

    static String texts(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins each id's text with "|" and no leading separator; for "Rapat" and " Tuesday" it
        // gives "Rapat| Tuesday".
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
        return b.toString();
    }

    static boolean rowMenu(MainFragmentAgenda list, int item) {
        // The row's bt_edit button is the one that opens the row popup menu.
        return menu(row(list).findViewById(R.id.bt_edit), item);
    }

    /** Taps the button that shows a popup menu, then the item. */
    static boolean menu(View button, int item) {
        button.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener directly with the item and returns its handled flag;
        // findItem gives null for an id not in the menu.
        return shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    static Dialog shownDialog() {
        // Waits until the latest dialog is actually showing, not only created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static Map<String, String> stored() {
        // Returns the first agenda or null once none is left, which delete tests wait for.
        return kegiatan.isEmpty() ? null : kegiatan.get(0);
    }

    @Test
    public void listShowsTheAgendasAndAddOpensTheNewForm() {
        MainFragmentAgenda list = Robolectric.setupActivity(MainFragmentAgenda.class);
        View r = row(list);
        assertEquals("Admin : Ani|Judul : Rapat| Tuesday, 05 March 2024|Tentang : Bahas kerja|-6.2|106.8",
                texts(r, R.id.textpemilikagenda, R.id.textViewName, R.id.texttgl, R.id.deskripsik, R.id.latitude, R.id.textlongitude));
        // Set to "editagenda" first, so the assertion below proves the add button resets the mode.
        AgendaAdapter.mode = "editagenda";
        list.findViewById(R.id.btntambahagenda).performClick();
        nextStarted(list, BuatAgendaPribadi.class);
        assertEquals("addagenda", AgendaAdapter.mode);
    }

    @Test
    public void newAgendaReportsEachEmptyFieldAndSendsNothing() {
        AgendaAdapter.mode = "addagenda";
        BuatAgendaPribadi form = Robolectric.setupActivity(BuatAgendaPribadi.class);
        String[] toasts = {"Silahkan isi judul agenda/kegiatan!", "Silahkan isi deskripsi agenda/kegiatan!",
                "Silahkan isi tanggal agenda/kegiatan!", "Silahkan isi waktu agenda!"};
        int[] fields = {R.id.tjudulkeg, R.id.tdeskripsi, R.id.tanggalhariini, R.id.jamkegiatan};
        // The action_rekam menu item runs the same check and reports the empty title first.
        shadowOf(form).clickMenuItem(R.id.action_rekam);
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
        // Each save reports only the first still-empty field; filling it moves the next click on,
        // e.g. round 0 reports the title, round 1 the description.
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.navigation_save).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((TextView) form.findViewById(fields[i])).setText("x");
        }
        // All four fields end up filled but save is not clicked again, so nothing is sent and only
        // the seeded agenda remains.
        waitFor(() -> true);
        assertEquals(1, kegiatan.size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void savingWhileTheNetworkDropsKeepsTheFormAndSaysSo() {
        AgendaAdapter.mode = "addagenda";
        BuatAgendaPribadi form = Robolectric.setupActivity(BuatAgendaPribadi.class);
        // Fills all four required fields so validation passes and the request reaches the offline
        // backend.
        for (int id : new int[]{R.id.tjudulkeg, R.id.tdeskripsi, R.id.tanggalhariini, R.id.jamkegiatan}) ((TextView) form.findViewById(id)).setText("x");
        BackendStandIn.offline = true;
        // Both add and edit paths must show the same failure toast and keep the form open.
        for (String mode : new String[]{"addagenda", "editagenda"}) {
            AgendaAdapter.mode = mode;
            // Clearing toasts stops the wait from matching the toast left by the previous round.
            ShadowToast.reset();
            form.findViewById(R.id.navigation_save).performClick();
            waitFor(() -> "Agenda gagal disimpan, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(form.isFinishing());
        }
    }

    /** Picks Balai Kota (-7.25, 112.75) on the map screen; the form comes back with it. */
    static BuatAgendaPribadi pickPlace(BuatAgendaPribadi form) {
        // lytlokasi opens the EventMaps screen for choosing a place.
        form.findViewById(R.id.lytlokasi).performClick();
        EventMaps maps = open(EventMaps.class, nextStarted(form, EventMaps.class));
        ((EditText) maps.findViewById(R.id.tnamalokasi)).setText("Balai Kota");
        ((EditText) maps.findViewById(R.id.tlatitude)).setText("-7.25");
        ((EditText) maps.findViewById(R.id.tlongitude)).setText("112.75");
        // btnpilihlokasi sends the place back in an intent for a new BuatAgendaPribadi, which open
        // launches.
        maps.findViewById(R.id.btnpilihlokasi).performClick();
        return open(BuatAgendaPribadi.class, nextStarted(maps, BuatAgendaPribadi.class));
    }

    @Test
    public void newAgendaWithPickersAndPlaceIsSavedAndListed() {
        AgendaAdapter.mode = "addagenda";
        BuatAgendaPribadi form = Robolectric.setupActivity(BuatAgendaPribadi.class);
        // tanpalokasi turns location off and says so in the address field.
        form.findViewById(R.id.tanpalokasi).performClick();
        assertEquals("lokasi di non aktifkan", texts(form.getWindow().getDecorView(), R.id.edalamat1));
        form = pickPlace(form);
        final View v = form.getWindow().getDecorView();
        assertEquals("Balai Kota|-7.25|112.75", texts(v, R.id.edalamat1, R.id.textlatitude, R.id.textlongitude));

        ((EditText) form.findViewById(R.id.tjudulkeg)).setText("Senam");
        ((EditText) form.findViewById(R.id.tdeskripsi)).setText("Senam pagi");
        form.findViewById(R.id.tanggalhariini).performClick();
        DatePickerDialog date = (DatePickerDialog) shownDialog();
        // DatePicker months start at 0, so 2 is March, shown as " Tuesday, 05 March 2024".
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(v, R.id.tanggalhariini).isEmpty());
        assertEquals(" Tuesday, 05 March 2024", texts(v, R.id.tanggalhariini));
        form.findViewById(R.id.jamkegiatan).performClick();
        TimePickerDialog time = (TimePickerDialog) shownDialog();
        // 9:05 is shown as "9 : 05": the minute is padded, the hour is not.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(v, R.id.jamkegiatan).isEmpty());
        assertEquals("9 : 05", texts(v, R.id.jamkegiatan));
        ((RadioButton) form.findViewById(R.id.radioButtonp)).setChecked(true);
        form.findViewById(R.id.navigation_save).performClick();

        Intent next = nextStarted(form, MainFragmentAgenda.class);
        // Index 1 is the new agenda, after the seeded one at 0.
        Map<String, String> made = kegiatan.get(1);
        // Joins the stored values in the map's own iteration order and drops the first two
        // characters so the comparison starts at the title; "03" and "2024" are the month and year
        // of the picked date.
        assertEquals("Senam|Senam pagi|03|2024| Tuesday, 05 March 2024| Tuesday, 05 March 2024|9 : 05|" + me + "|Pribadi|Close|Balai Kota|-7.25|112.75",
                String.join("|", made.values()).substring(2));
        MainFragmentAgenda list = open(MainFragmentAgenda.class, next);
        ListView l = list.findViewById(R.id.listagenda);
        // The reopened list shows both agendas, the new one in the second row.
        waitFor(() -> l.getChildCount() == 2);
        assertEquals("Judul : Senam", texts(l.getChildAt(1), R.id.textViewName));
    }

    @Test
    public void adminEditsFromTheRowMenuAndTheChangeIsSaved() {
        MainFragmentAgenda list = Robolectric.setupActivity(MainFragmentAgenda.class);
        // rowMenu returns the listener's handled flag, which must be true for the edit item.
        assertTrue(rowMenu(list, R.id.action_edit_agenda));
        BuatAgendaPribadi form = open(BuatAgendaPribadi.class, nextStarted(list, BuatAgendaPribadi.class));
        View v = form.getWindow().getDecorView();
        assertEquals("Rapat|Bahas kerja| Tuesday, 05 March 2024|9 : 5|Kantor", texts(v, R.id.tjudulkeg, R.id.tdeskripsi,
                R.id.tanggalhariini, R.id.jamkegiatan, R.id.edalamat1));
        // The seeded status "Open" shows as a checked chkaktif and "Bersama" as radioButtonb.
        assertTrue(((CheckBox) v.findViewById(R.id.chkaktif)).isChecked() && ((RadioButton) v.findViewById(R.id.radioButtonb)).isChecked());
        ((EditText) v.findViewById(R.id.tjudulkeg)).setText("Rapat Akbar");
        ((CheckBox) v.findViewById(R.id.chkaktif)).setChecked(false);
        v.findViewById(R.id.navigation_save).performClick();
        list = open(MainFragmentAgenda.class, nextStarted(form, MainFragmentAgenda.class));
        assertEquals("Rapat Akbar|Close|Kantor|-6.2|106.8", String.join("|", stored().get("namakegiatan"), stored().get("status"),
                stored().get("alamatagenda"), stored().get("latitude"), stored().get("longitude")));

        rowMenu(list, R.id.action_edit_agenda);
        // The second edit changes only the place; the title from the first edit must survive.
        form = pickPlace(open(BuatAgendaPribadi.class, nextStarted(list, BuatAgendaPribadi.class)));
        form.findViewById(R.id.navigation_save).performClick();
        nextStarted(form, MainFragmentAgenda.class);
        assertEquals("Rapat Akbar|Balai Kota|-7.25|112.75", String.join("|", stored().get("namakegiatan"),
                stored().get("alamatagenda"), stored().get("latitude"), stored().get("longitude")));
    }

    @Test
    public void rowMenuOpensForAdminOnlySharesViewsAndShowsThePlace() {
        MainFragmentAgenda list = Robolectric.setupActivity(MainFragmentAgenda.class);
        // For the admin, action_tentang opens the form.
        rowMenu(list, R.id.action_tentang);
        nextStarted(list, BuatAgendaPribadi.class);
        rowMenu(list, R.id.action_share_agenda);
        // Sharing goes through a chooser whose send intent sits in EXTRA_INTENT; the text carries
        // the agenda id as its PIN.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nJUDUL : Rapat\nPIN KEGIATAN : " + agenda + "\n\nGabung ke agenda ini"));
        rowMenu(list, R.id.action_lihata);
        nextStarted(list, DetailKegiatan.class);
        row(list).findViewById(R.id.imglokasi).performClick();
        Intent place = nextStarted(list, EventMapsSearch.class);
        // The coordinates travel as two extras, latitude under "KOORDINAT" and longitude under
        // "LONGITUDE".
        assertEquals("-6.2 106.8", place.getStringExtra("KOORDINAT") + " " + place.getStringExtra("LONGITUDE"));
        row(list).performClick();
        nextStarted(list, DetailKegiatan.class);
        // After the row tap, photoUrl holds the agenda's address "Kantor".
        assertEquals("Kantor", AgendaAdapter.photoUrl);

        // As Budi, each admin-only item shows its own toast and starts nothing.
        seed(true);
        list = Robolectric.setupActivity(MainFragmentAgenda.class);
        String[] toasts = {"Hanya admin agenda yang bisa melakukan perubahan data", "Hanya admin agenda yang bisa melakukan pengaturan agenda",
                "Anda bukan admin agenda kegiatan ini"};
        int[] items = {R.id.action_edit_agenda, R.id.action_tentang, R.id.action_hapus};
        for (int i = 0; i < 3; i++) {
            rowMenu(list, items[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void deletingAsksFirstFromTheRowMenuAndFromTheForm() {
        MainFragmentAgenda list = Robolectric.setupActivity(MainFragmentAgenda.class);
        rowMenu(list, R.id.action_hapus);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(kegiatan::isEmpty);
        nextStarted(list, MainFragmentAgenda.class);

        seed(false);
        list = Robolectric.setupActivity(MainFragmentAgenda.class);
        rowMenu(list, R.id.action_edit_agenda);
        BuatAgendaPribadi form = open(BuatAgendaPribadi.class, nextStarted(list, BuatAgendaPribadi.class));
        // The form's delete button shows a dialog whose bt_hapus confirms the delete.
        form.findViewById(R.id.navigation_hapus).performClick();
        shownDialog().findViewById(R.id.bt_hapus).performClick();
        nextStarted(form, MainFragmentAgenda.class);
        waitFor(kegiatan::isEmpty);
    }
}
