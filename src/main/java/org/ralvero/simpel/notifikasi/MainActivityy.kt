/*
 * Test screen that sends a push message with the typed title and text. onCreate requests the
 * instance token asynchronously and keeps it in token. The send button wraps both fields and that
 * token into a PushNotification and posts it through NotificationServices on an IO coroutine, then
 * reports the HTTP result in a toast.
 */
package org.ralvero.simpel.notifikasi

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.ralvero.simpel.R

/** Uji coba notifikasi: judul dan pesan dikirim ke token perangkat ini sendiri. */
class MainActivityy : AppCompatActivity() {

      /**
       * Empty until the token task succeeds; a tap before then sends the message with an empty to
       * field.
       */
      private var token = ""

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_notif_ujicoba)
            title = "Uji Coba Notifikasi"

            // On a failed task the token keeps its previous value.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
                  if (task.isSuccessful) token = task.result.token
            })

            val judul = findViewById<EditText>(R.id.etjudul)
            val pesan = findViewById<EditText>(R.id.etpesan)
            findViewById<Button>(R.id.btnkirim).setOnClickListener {
                  sendNotification(PushNotification(NotificationData(judul.text.toString(), pesan.text.toString()), token))
            }
      }

      /**
       * A fresh scope not tied to the activity lifecycle, so the request keeps running if the
       * screen closes; the toast is posted back with runOnUiThread because this runs on an IO
       * thread.
       */
      private fun sendNotification(notification: PushNotification) = CoroutineScope(Dispatchers.IO).launch {
            try {
                  val response = NotificationServices.api.sendNotification(notification)
                  runOnUiThread {
                        // isSuccessful reflects only an HTTP 2xx status; the response body is not
                        // inspected.
                        Toast.makeText(this@MainActivityy, if (response.isSuccessful) "Notifikasi Sudah dikirim !." else "Notifikasi gagal dikirim", Toast.LENGTH_SHORT).show()
                  }
            } catch (_: Exception) { /* Notifikasi opsional — silent fail */ }
      }
}
