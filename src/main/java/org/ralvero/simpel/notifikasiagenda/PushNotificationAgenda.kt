/*
 * Agenda request body with the payload under data and the target token under to, as Gson
 * serializes them.
 */
package org.ralvero.simpel.notifikasiagenda

data class PushNotificationAgenda(val data: NotificationDataAgenda, val to: String)
