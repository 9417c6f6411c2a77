/*
 * Payload of title and message that is sent in the data part of a push request.
 */
package org.ralvero.simpel.notifikasi

data class NotificationData(val title: String, val message: String)
