/*
 * Sends an agenda-post notification as soon as the screen is created and has no layout of its own.
 * The title is built from the recipient name and AkunMember.agendaUserName, and the message from
 * the posted text. The send is launched on a background coroutine, then the screen finishes at
 * once and subscribes the device to a topic.
 */
package org.ralvero.simpel.notifikasiagenda

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.ralvero.simpel.activity.member.AkunMember

class SendNotifAgenda : AppCompatActivity() {

      private val tokenKey = "TOKENN"
      private val namaKey  = "NAMA"
      private val pesanKey = "PESAN"

      /**
       * Mengirim notifikasi agenda via jaringan online.
       */
      private fun sendNotificationAgenda(notificationAgenda: PushNotificationAgenda) = CoroutineScope(Dispatchers.IO).launch {
            try {
                  // A successful response calls finish from the coroutine. Unsuccessful responses
                  // and exceptions are both ignored.
                  val response = NotificationServiceHolder.api.sendPush(notificationAgenda)
                  if (response.isSuccessful) {
                        this@SendNotifAgenda.finish()
                  }
            } catch (_: Exception) { /* Notifikasi opsional — silent fail */ }
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Throws if extras are missing. A missing key leaves null, which the templates and
            // toString below turn into the word null.
            val bundle  = intent.extras!!
            val tokenn  = bundle.getString(tokenKey)
            val nama    = bundle.getString(namaKey)
            val pesan   = bundle.getString(pesanKey)

            val title   = "Hai $nama, ${AkunMember.agendaUserName} Memposting : "
            val message = "di Agenda: $pesan"

            sendNotificationAgenda(PushNotificationAgenda(NotificationDataAgenda(title, message, "Ini Pesan Baris Ketiga"), tokenn.toString()))
            finish()

            FirebaseMessaging.getInstance().subscribeToTopic("/topics/myTopic")
      }
}
