/*
 * Separate, lazily built Retrofit client for agenda pushes that takes its base URL, key and
 * content type from Constants, like NotificationServices. sendPush posts a PushNotificationAgenda
 * as JSON to fcm/send and returns the raw HTTP response for the caller to check.
 */
package org.ralvero.simpel.notifikasiagenda

import okhttp3.ResponseBody
import org.ralvero.simpel.notifikasi.Constants
import org.ralvero.simpel.notifikasi.Constants.CONTENT_TYPE
import org.ralvero.simpel.notifikasi.Constants.SERVER_KEY
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

object NotificationServiceHolder {

      interface Api {
            @Headers("Authorization: key=$SERVER_KEY", "Content-Type:$CONTENT_TYPE")
            @POST("fcm/send")
            suspend fun sendPush(@Body notification: PushNotificationAgenda): Response<ResponseBody>
      }

      val api: Api by lazy {
            Retrofit.Builder().baseUrl(Constants.BASE_URL)
                  .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)
      }
}
