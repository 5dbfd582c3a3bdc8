/*
 * Acts on the AppUpdateInfo for an InAppUpdateHelper according to mode. Mode 0 starts the
 * immediate update flow when an update is available, and otherwise continues navigation. Any other
 * mode checks the owner's installState first.
 */
package app.ads.cache

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.jvm.internal.Lambda

class InstallStateHandler(val owner: InAppUpdateHelper, val mode: Int) : Lambda<Unit>(1), Function1<AppUpdateInfo, Unit> {
    fun onUpdateInfo(updateInfo: AppUpdateInfo) {
        when (mode) {
            0 -> {
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    InAppUpdateHelper.startUpdateFlow(owner, updateInfo)
                } else {
                    owner.listener.navigateAfterConsent()
                }
            }
            else -> {
                val state = owner.installState
                // Before a flow has started, only a downloaded update lets navigation continue.
                if (state == 0) {
                    if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        owner.listener.navigateAfterConsent()
                    }
                } else if (state == 1 && updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    InAppUpdateHelper.startUpdateFlow(owner, updateInfo)
                }
            }
        }
    }

    /**
     * The Function1 entry point, which is what SuccessListener calls with the task result. It
     * forwards to onUpdateInfo.
     */
    override fun invoke(updateInfo: AppUpdateInfo) {
        onUpdateInfo(updateInfo)
    }
}
