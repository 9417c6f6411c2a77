package org.ralvero.simpel.notifikasi

// Push service settings: the FCM endpoint and the server key (placeholder; no real key ships).
object Constants {
      const val BASE_URL = "https://fcm.googleapis.com"
      const val SERVER_KEY = "SERVER_KEY"
      const val CONTENT_TYPE = "application/json"
}
