/*
 * onCreate pulls CallPreferences from the service component's singleton provider and sets it
 * before super.onCreate. Because of the cast, only VideoCallService may extend this class; any
 * other subclass throws ClassCastException.
 */
package support

import android.app.Service
import app.bootstrap.ServiceComponent
import app.preferences.CallPreferences
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import dagger.hilt.android.internal.managers.ServiceComponentManager

/** Hands VideoCallService its CallPreferences from the service component when it is created. */
abstract class VideoCallServiceBase : Service() {
    override fun onCreate() {
        val component = ServiceComponentManager(this).generatedComponent() as ServiceComponent
        (this as VideoCallService).preferenceHelper =
            component.singletonComponent.callPreferencesProvider.get() as CallPreferences
        super.onCreate()
    }
}
