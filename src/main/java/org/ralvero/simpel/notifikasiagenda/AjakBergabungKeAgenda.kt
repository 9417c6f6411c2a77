/*
 * Lets the user send a push invitation for the current agenda to one recipient whose token and
 * name come from the launching intent's extras. The send button builds a title from the name and a
 * message from AgendaAdapter.title, subscribes this device to a topic, hands the payload to a
 * background coroutine that posts it through NotificationServiceHolder.api, then closes the
 * screen. Two other buttons open MainActivityy and Penagihan.
 */
package org.ralvero.simpel.notifikasiagenda

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.ralvero.simpel.Penagihan
import org.ralvero.simpel.R
import org.ralvero.simpel.adapter.AgendaAdapter
import org.ralvero.simpel.notifikasi.MainActivityy
import org.ralvero.simpel.util.StatusBarHelper

class AjakBergabungKeAgenda : AppCompatActivity() {

      /**
       * The caller must put the recipient token and name under these keys, which SendNotifAgenda
       * also reads.
       */
      private val tokenKey = "TOKENN"
      private val namaKey  = "NAMA"

      private fun setupToolbar() {
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            // supportActionBar is non-null only because setSupportActionBar has just installed the
            // toolbar. The up arrow enabled next is handled in onOptionsItemSelected.
            supportActionBar!!.title = "Kirim Notifikasi"
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            StatusBarHelper.setStatusBarColor(this, org.ralvero.simpel.R.color.red_800)
      }

      /**
       * Handler tombol Kirim
       */
      private fun onSendClick(nama: String?, token: String?, activity: AjakBergabungKeAgenda, view: View) {
            val title   = "Haiii :$nama"
            val message = "AGENDA PENTING  :${AgendaAdapter.title} Silahkan bergabung !"

            FirebaseMessaging.getInstance().subscribeToTopic("/topics/myTopic")

            // Title and message always carry fixed text, so in practice the token alone decides.
            // The screen finishes and the toast shows at once, without waiting for the background
            // send.
            if (title.isNotEmpty() && message.isNotEmpty() && token.toString().isNotEmpty()) {
                  sendNotificationAgenda(PushNotificationAgenda(NotificationDataAgenda(title, message, ""), token.toString()))
                  activity.finish()
                  Toast.makeText(activity, "Notifikasi Sudah dikirim !.", Toast.LENGTH_SHORT).show()
            }
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activityy_main_ajakgabung)

            // Throws if the screen is started without extras. If a key is absent its string is
            // null, and the templates render it as the word null.
            val bundle = intent.extras!!
            val token  = bundle.getString(tokenKey)
            val nama   = bundle.getString(namaKey)
            val activity = this

            findViewById<Button>(R.id.btnsnd).setOnClickListener { v -> onSendClick(nama, token, activity, v) }

            findViewById<Button>(R.id.btnujicoba).setOnClickListener { v -> openMainActivity(activity, v) }
            findViewById<Button>(R.id.btnkopihangat).setOnClickListener { v -> openPenagihan(activity, v) }

            setupToolbar()
      }

      override fun onOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == android.R.id.home) finish()
            return super.onOptionsItemSelected(item)
      }

      private fun openMainActivity(activity: AjakBergabungKeAgenda, view: View) {
            activity.startActivity(Intent(activity.applicationContext, MainActivityy::class.java))
      }

      private fun openPenagihan(activity: AjakBergabungKeAgenda, view: View) {
            activity.startActivity(Intent(activity.applicationContext, Penagihan::class.java))
      }


      /**
       * Mengirim notifikasi agenda via jaringan online (FCM/server)
       */
      private fun sendNotificationAgenda(notificationAgenda: PushNotificationAgenda) = CoroutineScope(Dispatchers.IO).launch {
            // Runs in an unscoped CoroutineScope on the IO dispatcher, so the send continues after
            // the activity finishes. The response is not inspected.
            try {
                  NotificationServiceHolder.api.sendPush(notificationAgenda)
            } catch (_: Exception) { /* Notifikasi opsional — silent fail */ }
      }
}
