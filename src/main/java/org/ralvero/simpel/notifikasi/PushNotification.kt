/*
 * Request body whose data and to fields Gson serializes under those names; to carries the target
 * token.
 */
package org.ralvero.simpel.notifikasi

data class PushNotification(val data: NotificationData, val to: String)
