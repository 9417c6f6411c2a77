/*
 * Fires a fixed promotional notification through NotificationServices.api when the screen is
 * created, then finishes immediately, without showing any layout. The send runs in a background
 * coroutine that outlives the activity. On a successful response it logs the response and starts
 * TimelineFeed from the application context; otherwise it logs the error body.
 */
package org.ralvero.simpel.notifikasipromo

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.ralvero.simpel.activity.gopublic.TimelineFeed
import org.ralvero.simpel.notifikasi.NotificationData
import org.ralvero.simpel.notifikasi.NotificationServices
import org.ralvero.simpel.notifikasi.PushNotification

class NotifPromo : AppCompatActivity() {

      /**
       * Log tag used by both the success and error branches of the send.
       */
      val logTag = "TimelineFeed"

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            sendNotificationPromo(
                  PushNotification(
                        NotificationData("hai ", "Diskon Promosi lho buat kamu"),
                        "YOUR_FCM_DEVICE_TOKEN"
                  )
            ) // kirim data notifikasi ke server, ganti token dengan Id token perangkat target.

            // Called right after launching the coroutine, so the screen closes before any response
            // arrives.
            finish()
      }

      // navigasi ke TimelineFeed hanya terjadi setelah respons sukses
      private fun sendNotificationPromo(notificationInfo: PushNotification) = CoroutineScope(Dispatchers.IO).launch {
            try {
                  // Uses NotificationServices.api, a different client from the agenda
                  // screens' NotificationServiceHolder.
                  val response = NotificationServices.api.sendNotification(notificationInfo)
                  if (response.isSuccessful) {
                        Log.d(logTag, "Response:" + response)
                        // Started from the IO dispatcher after this activity has already finished.
                        Intent(applicationContext, TimelineFeed::class.java).also {
                              startActivity(it)
                        }
                  } else {
                        Log.e(logTag, response.errorBody().toString())
                  }
            } catch (_: Exception) { /* Notifikasi opsional — silent fail */ }
      }
}
