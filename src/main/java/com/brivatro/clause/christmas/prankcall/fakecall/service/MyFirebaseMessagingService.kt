/*
 * Handles Firebase Cloud Messaging callbacks only by logging: a new token triggers a formatted log
 * call with no arguments, and each received message reads its sender, then its data map when
 * non-empty and its notification when present, with a begin and log call around each.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.LogHolder
import logging.LogTree

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        LogTree.logFormatted(arrayOf<Any?>())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogHolder.tree.begin()
        remoteMessage.from
        LogTree.log()
        if (remoteMessage.data.isNotEmpty()) {
            LogHolder.tree.begin()
            remoteMessage.data.toString()
            LogTree.log()
        }
        if (remoteMessage.notification != null) {
            LogHolder.tree.begin()
            remoteMessage.notification!!

            LogTree.log()

        }
    }
}
