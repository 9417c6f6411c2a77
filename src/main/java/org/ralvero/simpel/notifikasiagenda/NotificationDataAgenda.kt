/*
 * Agenda push payload with title, message and a third string, which Gson serializes under these
 * field names.
 */
package org.ralvero.simpel.notifikasiagenda

data class NotificationDataAgenda(val title: String, val message: String, val third: String)
