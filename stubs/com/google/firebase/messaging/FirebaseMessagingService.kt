// Stand-in for Firebase Cloud Messaging's service base, which no registry serves here. A push
// message reaches the app only when something hands it to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
