package org.ralvero.simpel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.activity.member.AddMemberToGrup;
import org.ralvero.simpel.notifikasi.MainActivityy;
import org.ralvero.simpel.notifikasiagenda.AjakBergabungKeAgenda;
import org.ralvero.simpel.setting.SettingSectioned;
import org.ralvero.simpel.viewdata.Cek_Isi_Grup;
import org.ralvero.simpel.viewdata.DetailKegiatan;
import org.ralvero.simpel.viewdata.Edit_Kegiatan_Grup;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStandIn;

import static org.junit.Assert.*;
import static org.ralvero.simpel.AgendaDetailTest.*;
import static org.ralvero.simpel.AgendaTest.*;
import static org.ralvero.simpel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.BackendStandIn.accounts;
import static stubserver.BackendStandIn.members;

// Jobs: AddMemberToGrup, the invitation push, the invited account joining, Edit_Kegiatan_Grup and Cek_Isi_Grup (issue 8).
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Dedi's idreg, set in every setUp and compared against membership rows.
     */
    static String dedi;

    /** Besides Ani and Budi: Citra, who hides her account, and Dedi, not in the agenda yet. */
    @Before
    public void setUp() throws Exception {
        seedPost();
        BackendStandIn.addAccount("Citra", "citra@x.id", "pw");
        // Citra is the third account, after the two seedPost creates.
        accounts.get(2).put("hideakun", "Y");
        dedi = BackendStandIn.add(accounts, "nama", "Dedi", "email", "dedi@x.id", "tokenn", "tok-dedi", "updatestatus", "Siap",
                "instagram", "dedi.ig", "facebook", "dedi.fb", "twitter", "dedi.tw", "youtube", "dedi.yt");
    }

    static AddMemberToGrup addMember() {
        DetailKegiatan d = detail();
        d.findViewById(R.id.btnaddanggota).performClick();
        AddMemberToGrup add = open(AddMemberToGrup.class, nextStarted(d, AddMemberToGrup.class));
        GridView g = add.findViewById(R.id.gridviewmitra);
        // Four accounts exist; with Citra hidden the list settles at three.
        waitFor(() -> g.getCount() == 3); // Citra is hidden
        return add;
    }

    /** Searches for Dedi and returns his row. */
    static View dediRow(AddMemberToGrup add) {
        ((EditText) add.findViewById(R.id.et_search)).setText("ded");
        add.findViewById(R.id.bt_search).performClick();
        GridView g = add.findViewById(R.id.gridviewmitra);
        // The search narrows the grid to one row, and the child count wait ensures that row is
        // laid out before getChildAt reads it.
        waitFor(() -> g.getCount() == 1 && g.getChildCount() == 1);
        return g.getChildAt(0);
    }

    @Test
    public void addMemberListsSearchesAndInvites() {
        AddMemberToGrup add = addMember();
        assertEquals("Dedi", texts(dediRow(add), R.id.textViewName));
        EditText search = add.findViewById(R.id.et_search);
        // Clearing empties the field and restores the full list of three.
        add.findViewById(R.id.bt_clear).performClick();
        assertEquals("", search.getText().toString());
        GridView g = add.findViewById(R.id.gridviewmitra);
        waitFor(() -> g.getCount() == 3);

        dediRow(add).findViewById(R.id.btnajakgabung).performClick();
        // Inviting opens the push screen with Dedi's token and name and adds a pending membership
        // row for him.
        Intent invite = nextStarted(add, AjakBergabungKeAgenda.class);
        assertEquals("tok-dedi Dedi", invite.getStringExtra("TOKENN") + " " + invite.getStringExtra("NAMA"));
        waitFor(() -> members.stream().anyMatch(m -> m.get("idreg").equals(dedi)));
        assertTrue(members.stream().anyMatch(m -> m.get("idreg").equals(dedi) && m.get("konfirmasi").equals("Menunggu Konfirmasi")));
    }

    @Test
    public void aMemberShowsTheDialogWithLinksAndSettingsAreOffered() {
        AddMemberToGrup add = addMember();
        View dedi = dediRow(add);
        String[] sites = {"https://www.instagram.com/dedi.ig", "https://www.facebook.com/dedi.fb", "https://www.twitter.com/dedi.tw", "https://www.youtube.com/dedi.yt"};
        int[] links = {R.id.btnIG, R.id.btnfb, R.id.btntw, R.id.btnyou, R.id.LYIG, R.id.lytfb, R.id.lyttwitter, R.id.lytyou};
        // Eight link views, four buttons and four layouts, each close the dialog, so it is
        // reopened every round; i % 4 maps both views of one network to its site, so i = 5 (lytfb)
        // expects the facebook page.
        for (int i = 0; i < 8; i++) {
            dedi.findViewById(R.id.lytanggota).performClick();
            Dialog member = shownDialog();
            assertEquals("Kenalin    :Dedi|Siap|dedi.ig|dedi.fb|dedi.tw|dedi.yt", texts(member.getWindow().getDecorView(), R.id.title,
                    R.id.textstatus, R.id.textinstagram, R.id.textfacebook, R.id.texttwitter, R.id.textyoutube));
            member.findViewById(links[i]).performClick();
            Intent view = shadowOf(add).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + sites[i % 4], view.getAction() + " " + view.getData());
            assertFalse(member.isShowing());
        }
        add.findViewById(R.id.bt_setting).performClick();
        // Settings asks for confirmation before opening SettingSectioned.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(add, SettingSectioned.class);
    }

    @Test
    public void theInvitationPushIsSentAndTheOtherButtonsOpenTheirScreens() {
        detail();
        // Built with the same extras the invite passes.
        AjakBergabungKeAgenda send = Robolectric.buildActivity(AjakBergabungKeAgenda.class,
                new Intent().putExtra("TOKENN", "tok-dedi").putExtra("NAMA", "Dedi")).setup().get();
        send.findViewById(R.id.btnujicoba).performClick();
        nextStarted(send, MainActivityy.class);
        send.findViewById(R.id.btnkopihangat).performClick();
        nextStarted(send, Penagihan.class);
        // Sending shows a toast, finishes the screen and queues one push whose title names Dedi
        // and whose message names the agenda Rapat.
        send.findViewById(R.id.btnsnd).performClick();
        assertEquals("Notifikasi Sudah dikirim !.", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        waitFor(() -> !BackendStandIn.pushes.isEmpty());
        Map<String, String> push = BackendStandIn.pushes.get(0);
        assertEquals("tok-dedi|Haiii :Dedi|AGENDA PENTING  :Rapat Silahkan bergabung !", String.join("|", push.get("to"), push.get("title"), push.get("message")));
    }

    @Test
    public void theInvitedAccountJoinsAndIsAConfirmedMember() {
        // A pending membership for Dedi in the seeded agenda, which his inbox should list.
        BackendStandIn.add(members, "idkegiatan", agenda, "idreg", dedi, "konfirmasi", "Menunggu Konfirmasi");
        as(dedi);
        MainActivity_Notification inbox = Robolectric.setupActivity(MainActivity_Notification.class);
        ListView list = inbox.findViewById(R.id.listdata);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Rapat|Menunggu Konfirmasi", texts(list.getChildAt(0), R.id.textViewName, R.id.deskripsik));
        // Clicking the row joins the agenda; the detail's member grid then lists Dedi second with
        // Bergabung.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> "Anda sudah bergabung di agenda".equals(ShadowToast.getTextOfLatestToast()));
        as(me);
        DetailKegiatan d = detail();
        d.findViewById(R.id.btnlihatanggota).performClick();
        GridView team = d.findViewById(R.id.gridviewanggotagrup);
        waitFor(() -> team.getChildCount() == 2);
        assertEquals("Dedi|Bergabung", texts(team.getChildAt(1), R.id.textnamaanggotagrup, R.id.textkonfirmasi));
    }

    @Test
    public void editKegiatanGrupSavesTheSelectedAgendaAndCekIsiGrupListsItsPosts() {
        detail();
        Edit_Kegiatan_Grup edit = Robolectric.setupActivity(Edit_Kegiatan_Grup.class);
        View v = edit.getWindow().getDecorView();
        // Both dates show with a leading space, and the stored end date below keeps it.
        assertEquals("Rapat|Bahas kerja| Tuesday, 05 March 2024| Tuesday, 05 March 2024", texts(v, R.id.tjudulkeg, R.id.tdeskripsi, R.id.ttgldari, R.id.ttglsampai));
        ((EditText) v.findViewById(R.id.tjudulkeg)).setText("Rapat Akhir");
        // Offline, saving fails with a toast and Cek_Isi_Grup toasts its own failure and hides its
        // progress bar.
        BackendStandIn.offline = true;
        v.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "Agenda gagal disimpan, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        Cek_Isi_Grup off = Robolectric.setupActivity(Cek_Isi_Grup.class);
        waitFor(() -> "Postingan gagal dimuat, periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, off.findViewById(R.id.progress_indeterminate).getVisibility());
        BackendStandIn.offline = false;
        // Back online, saving opens MainFragmentAgenda and stores the new name.
        v.findViewById(R.id.bt_save).performClick();
        nextStarted(edit, MainFragmentAgenda.class);
        waitFor(() -> stored().get("namakegiatan").equals("Rapat Akhir"));
        assertEquals(" Tuesday, 05 March 2024", stored().get("tglselesai"));

        Cek_Isi_Grup posts = Robolectric.setupActivity(Cek_Isi_Grup.class);
        GridView grid = posts.findViewById(R.id.gridviewpostingandigrup);
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals("Ani|Lari pagi|2024-03-05 12:30", texts(grid.getChildAt(0), R.id.tnamaisigrup, R.id.isipostgrup, R.id.texttglposting));
        // After another post is added, the all-posts link must show both.
        addPost();
        posts.findViewById(R.id.klikallpost).performClick();
        waitFor(() -> grid.getCount() == 2);
    }
}
