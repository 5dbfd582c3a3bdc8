// Stand-in for an ad SDK helper that is not served: it only takes a service out of the
// foreground and removes its notification.
package com.unity3d.services.core.device.reader

import android.app.Service

object ForegroundCompat {
    @JvmStatic
    fun stopForegroundCompat(service: Service) = service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
}
