package org.ralvero.simpel;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.activity.gopublic.TimelineFeed;
import org.ralvero.simpel.activity.notifikasi.SimpleNotifikasi;
import org.ralvero.simpel.notifikasi.MainActivityy;
import org.ralvero.simpel.notifikasipromo.NotifPromo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.installations.FirebaseInstallations;

import stubserver.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.ralvero.simpel.TestSupport.nextStarted;
import static org.ralvero.simpel.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

// Jobs: the promotion push, the try-out push and the local update notification (issue 10).
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void fresh() {
        // This empties the recorded pushes, so the size check in onlyPush counts only the push
        // sent by the current test.
        TestSupport.freshBackend();
    }

    static Map<String, String> onlyPush() {
        // Requires exactly one push. If a second push arrived before the check, the size would be
        // 2 and waitFor would fail after its 10 s limit.
        waitFor(() -> BackendStandIn.pushes.size() == 1);
        return BackendStandIn.pushes.get(0);
    }

    @Test
    public void notifPromoSendsItsPushThenOpensTimeline() {
        NotifPromo promo = Robolectric.setupActivity(NotifPromo.class);
        Map<String, String> push = onlyPush();
        // The promotion screen addresses a fixed token string, while the try-out screen below
        // addresses this device's installation id.
        assertEquals("YOUR_FCM_DEVICE_TOKEN", push.get("to"));
        // The trailing space is part of the expected title.
        assertEquals("hai ", push.get("title"));
        assertEquals("Diskon Promosi lho buat kamu", push.get("message"));
        // The promotion screen is also expected to start TimelineFeed after sending its push.
        nextStarted(promo, TimelineFeed.class);
    }

    @Test
    public void tryOutSendsTheTypedTitleAndMessageToThisDevice() {
        MainActivityy tryOut = Robolectric.setupActivity(MainActivityy.class);
        ((EditText) tryOut.findViewById(R.id.etjudul)).setText("Rapat");
        ((EditText) tryOut.findViewById(R.id.etpesan)).setText("Besok jam 9");
        // Clicking the send button is what triggers the push. Nothing is sent while the fields are
        // only being filled in.
        tryOut.findViewById(R.id.btnkirim).performClick();
        Map<String, String> push = onlyPush();
        // The push targets the installation id of this device. SimpleNotifikasi also shows that
        // same id in its toast.
        assertEquals(FirebaseInstallations.id(), push.get("to"));
        assertEquals("Rapat", push.get("title"));
        assertEquals("Besok jam 9", push.get("message"));
        // The confirmation toast is awaited, because it may appear only after the push has been
        // recorded.
        waitFor(() -> "Notifikasi Sudah dikirim !.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void simpleNotifikasiToastsTheTokenAndPostsTheUpdateNotification() {
        SimpleNotifikasi screen = Robolectric.setupActivity(SimpleNotifikasi.class);
        // Waits until any toast has appeared, then checks that it is the formatted token message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.msg_token_fmt, FirebaseInstallations.id()), ShadowToast.getTextOfLatestToast());
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The update notification is expected under notification id 0.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(nm.getNotificationChannel(n.getChannelId())); // Android 8+ drops it otherwise
        assertEquals("Aplikasi Update", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Terima kasih anda telah menggunakan applikasi buku aktivitas sehari hari  !",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
