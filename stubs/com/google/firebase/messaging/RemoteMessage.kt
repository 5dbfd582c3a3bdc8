// Stand-in for Firebase Cloud Messaging's push message: its sender, data and notification.
package com.google.firebase.messaging

class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification? = null
) {
    class Notification(val title: String?, val body: String?)
}
