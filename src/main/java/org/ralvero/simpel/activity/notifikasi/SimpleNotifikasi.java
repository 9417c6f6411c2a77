/*
 * Fetches the Firebase instance ID token in the background and shows it in a toast, then builds
 * and posts a high-priority notification that reopens this same activity when tapped. The token
 * callback is asynchronous, so the toast can appear after the notification is already posted, and
 * a failed fetch is dropped silently. On Android O and later, a builder tied to a channel id shows
 * nothing until that channel exists, so the channel is created before notify is called. channelId
 * links the builder to the channel, and intent and pendingIntent are filled and used only inside
 * onCreate.
 */
package org.ralvero.simpel.activity.notifikasi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.ralvero.simpel.R;

public class SimpleNotifikasi extends AppCompatActivity {
    /**
     * Channels are keyed by this id, so changing it creates a second channel rather than changing
     * the settings of the existing one.
     */
    String channelId = "ID_KOMPI";
    String channelName = "notifchannel";
    Intent intent;
    PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();

                // Toast token
                String msg = getString(R.string.msg_token_fmt, token);

                Toast.makeText(SimpleNotifikasi.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        // Membuat instance notification builder untuk membuat dan memanipulasi notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);

        // Memperoleh instance dari system notification service
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Jika devices berjalan pada android oreo atau lebih tinggi,
        // akan membuat channel notifikasi (jika belum ada) dengan pola getar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when absent, so the importance and vibration given here
            // apply only the first time the channel is created.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

                notificationChannel.enableVibration(true);
                // The values alternate pause and vibrate durations in milliseconds, starting with
                // a pause: wait 100, vibrate 200, wait 300, vibrate 400, and so on.
                notificationChannel.setVibrationPattern(new long[]{
                        100, 200, 300, 400, 500, 400, 300, 200, 400
                });
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // pending intent yang membuka activity ini
        intent = new Intent(getApplicationContext(), SimpleNotifikasi.class);
        // With CLEAR_TOP and SINGLE_TOP together, a tap brings back an existing instance of this
        // activity instead of stacking a new copy on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 identifies this PendingIntent, and a later call with an equal intent and
        // the same code returns the same token.
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        // Mengatur informasi yang akan ditampilkan didalam Notification
        mBuilder.setContentTitle("Aplikasi Update");
        mBuilder.setSmallIcon(android.R.drawable.ic_popup_reminder);
        mBuilder.setContentText("Terima kasih anda telah menggunakan applikasi buku aktivitas sehari hari  !");
        mBuilder.setColor(Color.WHITE);
        // Auto-cancel removes the notification from the shade once its content intent fires.
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setTicker("tes");
        // This uses the same pattern as the channel; on Android O and later the channel's settings
        // take effect, while this call and the priority below apply on older versions.
        mBuilder.setVibrate(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
        // The notify call that follows always uses id 0, so each onCreate replaces the previous
        // notification instead of adding another.
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        //mengeluarkan/memberi tahu notfication
        notificationManager.notify(0, mBuilder.build());
    }
}
