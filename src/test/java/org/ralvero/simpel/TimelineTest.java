package org.ralvero.simpel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.gopublic.TimelineFeed;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.notifikasiagenda.SendNotifAgenda;
import org.ralvero.simpel.promosi.PromoListAdapter;
import org.ralvero.simpel.promosi.Receipt_Promosi;
import org.ralvero.simpel.viewdata.ShowAnggotaGrup;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

// Jobs: public timeline, comments, notifying an agenda's members, promotions (issue 10).
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    /**
     * The ids of Ani's and Budi's public posts, used by the assertions.
     */
    String mine, theirs;

    @Before
    public void seed() {
        TestSupport.freshBackend();
        // openState is static. It is set back before each test, and the promotion test shows that
        // it applies to only one timeline.
        PromoListAdapter.openState = "0";
        String me = TestSupport.login("Ani", "ani@x.id", "pw");
        // add() takes field/value pairs and returns the new row's id.
        String budi = add(BackendStandIn.accounts, "nama", "Budi", "email", "budi@x.id", "passw", "pw", "tokenn", "tok-budi");
        String agenda = add(BackendStandIn.kegiatan, "namakegiatan", "Rapat", "idreg", me);
        add(BackendStandIn.members, "idkegiatan", agenda, "idreg", me, "konfirmasi", "Admin");
        add(BackendStandIn.members, "idkegiatan", agenda, "idreg", budi, "konfirmasi", "Bergabung");
        // The dates differ, so the timeline must list Budi's post (06 Mar) before Ani's (05 Mar).
        mine = post(me, agenda, "Post Ani", "2024-03-05 12:30", "1");
        theirs = post(budi, agenda, "Post Budi", "2024-03-06 19:20", "1");
        // Share flag "0" keeps this post off the public lists, which is why they show 2 rows, not
        // 3.
        post(budi, agenda, "Rahasia", "2024-03-07 10:00", "0");
        add(BackendStandIn.komentar, "idtransaktifitas", mine, "idreg", budi, "komentarnya", "Bagus");
        add(BackendStandIn.komentar, "idtransaktifitas", theirs, "idreg", me, "komentarnya", "Oke");
    }

    static String post(String idreg, String agenda, String text, String date, String share) {
        return add(BackendStandIn.posts, "idkegiatan", agenda, "idreg", idreg, "deskripsikegiatan", text,
                "tglposting", date, "gambar", "banner1.jpeg", "sharepublic", share);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static ListView shown(android.app.Activity a, int count) {
        ListView list = a.findViewById(R.id.listdata);
        // Waits for the adapter and for at least min(count, 2) laid-out rows, because the tests
        // read rows with getChildAt.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() >= Math.min(count, 2));
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    static GridView comments(Dialog d, int count) {
        GridView grid = d.findViewById(R.id.gridkomentarpromo);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(count, grid.getAdapter().getCount());
        return grid;
    }

    @Test
    public void timelineListsPublicPostsAndOffersItsMenuOnOwnPostsOnly() {
        TimelineFeed feed = Robolectric.setupActivity(TimelineFeed.class);
        ListView list = shown(feed, 2);
        View budi = list.getChildAt(0), ani = list.getChildAt(1);
        assertEquals("Budi", text(budi, R.id.tnamaisigrup));
        assertEquals("Post Budi", text(budi, R.id.isipostgrup));
        // The server time "2024-03-06 19:20" must be shown with the weekday and in 12-hour form as
        // "07:20 PM". "12:30" becomes "12:30 PM".
        assertEquals("Wednesday, 06 Mar 2024 07:20 PM", text(budi, R.id.texttglposting));
        assertEquals("Tuesday, 05 Mar 2024 12:30 PM", text(ani, R.id.texttglposting));
        // The post menu is shown only on the logged-in user's own post.
        assertEquals(View.GONE, budi.findViewById(R.id.menudetail).getVisibility());
        assertEquals(View.VISIBLE, ani.findViewById(R.id.menudetail).getVisibility());
        // The post image loads asynchronously, so the test waits for a drawable.
        waitFor(() -> ((ImageView) ani.findViewById(R.id.gbr)).getDrawable() != null);

        ani.findViewById(R.id.menudetail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.action_share_external, 0);
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is a newline, the post text, another newline and the store link.
        assertEquals("\nPost Ani\nhttps://play.google.com/store/apps/details?id=org.ralvero.simpel",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        popup.getMenu().performIdentifierAction(R.id.action_add_fg, 0);
        // The add-photo action only shows a toast about the one-photo limit.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saat ini maksimal Foto postingan hanya 1 foto"));
    }

    @Test
    public void commentDialogShowsThePostsCommentsAndPostsANewOne() {
        ListView list = shown(Robolectric.setupActivity(TimelineFeed.class), 2);
        View budi = list.getChildAt(0), ani = list.getChildAt(1);
        // Clicking a post's image opens its comment dialog.
        ani.findViewById(R.id.gbr).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Post Ani", text(d.getWindow().getDecorView(), R.id.showteksagenda));
        GridView grid = comments(d, 1);
        // Builds the row straight from the adapter instead of waiting for the grid to lay it out.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Budi", text(row, R.id.tnamakomentar));
        assertEquals("Bagus", text(row, R.id.tkomentar));
        EditText field = d.findViewById(R.id.tkomentar);
        field.setText("salah");
        // The undo button clears the comment field.
        d.findViewById(R.id.btnundo).performClick();
        assertEquals("", field.getText().toString());
        d.findViewById(R.id.bt_download).performClick();
        assertEquals("Download Teks ke PDF", ShadowToast.getTextOfLatestToast());
        field.setText("Mantap");
        d.findViewById(R.id.btnsavekomentar).performClick();
        // Saving closes the dialog. The comment is stored asynchronously: 2 seeded comments plus
        // the new one make 3.
        assertFalse(d.isShowing());
        waitFor(() -> BackendStandIn.komentar.size() == 3);

        // Opening the dialog again loads the post's comments afresh, now 2, with the new one
        // second.
        ani.findViewById(R.id.btnchat).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        GridView two = comments(again, 2);
        assertEquals("Mantap", text(two.getAdapter().getView(1, null, two), R.id.tkomentar));
        again.findViewById(R.id.bt_close).performClick();
        assertFalse(again.isShowing());

        // readmore opens the dialog of its own post, not of the one opened before
        budi.findViewById(R.id.readmore).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("Post Budi", text(more.getWindow().getDecorView(), R.id.showteksagenda));
        GridView one = comments(more, 1);
        assertEquals("Oke", text(one.getAdapter().getView(0, null, one), R.id.tkomentar));
    }

    @Test
    public void sendNotifPushesThePostToTheChosenMemberOfItsAgenda() {
        // agendaUserName is static, so a value left by an earlier test is cleared here.
        AkunMember.agendaUserName = null;
        DashboardTest.dashboard(); // the user goes from the dashboard straight to the timeline
        TimelineFeed feed = Robolectric.setupActivity(TimelineFeed.class);
        // Row 1 is Ani's post, because it is the older one.
        shown(feed, 2).getChildAt(1).findViewById(R.id.btn_sendnotif).performClick();
        // open() builds the screen from the started intent, so the extras in that intent reach it.
        ShowAnggotaGrup members = open(ShowAnggotaGrup.class, nextStarted(feed, ShowAnggotaGrup.class));
        ListView list = shown(members, 2);
        assertEquals("Budi", ((TextView) list.getChildAt(1)).getText().toString());
        // Clicks position 1, the Budi row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        SendNotifAgenda send = open(SendNotifAgenda.class, nextStarted(members, SendNotifAgenda.class));
        // SendNotifAgenda sends its push and then finishes, without any further click.
        waitFor(() -> BackendStandIn.pushes.size() == 1);
        Map<String, String> push = BackendStandIn.pushes.get(0);
        assertEquals("tok-budi", push.get("to"));
        // The title names the recipient and the poster; the message is the post text prefixed with
        // "di Agenda: ".
        assertEquals("Hai Budi, Ani Memposting : ", push.get("title"));
        assertEquals("di Agenda: Post Ani", push.get("message"));
        assertTrue(send.isFinishing());
    }

    @Test
    public void promotionOpensTimelineWithThatPostOnlyOnce() {
        Receipt_Promosi promo = Robolectric.setupActivity(Receipt_Promosi.class);
        ListView list = shown(promo, 2);
        View budi = list.getChildAt(0);
        // The sender label is "DIKIRIM OLEH", a newline and the name.
        assertEquals("DIKIRIM OLEH\nBudi", text(budi, R.id.tnamapengirim));
        assertEquals("Post Budi", text(budi, R.id.tdesc));
        waitFor(() -> ((ImageView) budi.findViewById(R.id.imagepromo)).getDrawable() != null);
        budi.findViewById(R.id.imagepromo).performClick();
        // When the timeline is opened from a promotion, it lists only the chosen post.
        TimelineFeed only = open(TimelineFeed.class, nextStarted(promo, TimelineFeed.class));
        assertEquals("Post Budi", text(shown(only, 1).getChildAt(0), R.id.isipostgrup));
        // the flag is used once: the next timeline lists every public post again
        shown(Robolectric.setupActivity(TimelineFeed.class), 2);

        // The "selengkapnya" button on the second row (Ani's post) also opens a single-post
        // timeline, and it records that post's id in selectedTransId.
        list.getChildAt(1).findViewById(R.id.btnselengkapnya).performClick();
        TimelineFeed ani = open(TimelineFeed.class, nextStarted(promo, TimelineFeed.class));
        assertEquals(mine, PromoListAdapter.selectedTransId);
        assertEquals("Post Ani", text(shown(ani, 1).getChildAt(0), R.id.isipostgrup));
    }
}
