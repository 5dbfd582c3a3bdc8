package app.ads.cache

import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import kotlin.jvm.internal.Lambda as LambdaBase

class InstallStateHandler(val owner: InAppUpdateHelper, val mode: Int) : LambdaBase<Unit>(1), Function1<UpdateInfo, Unit> {
    fun onUpdateInfo(p1: UpdateInfo) {
        // Mode 0 handles the first update-info result. Any other mode branches on
        // owner.installState, which startUpdateFlow sets to 1.
        when (mode) {
            0 -> {
                if (p1.updateAvailability() == 2) {
                    InAppUpdateHelper.startUpdateFlow(owner, p1)
                } else {
                    owner.listener.navigateAfterConsent()
                }
            }
            else -> {
                val state = owner.installState
                // Before a flow has started, only installStatus 11 lets navigation continue.
                if (state == 0) {
                    if (p1.installStatus() == 11) {
                        owner.listener.navigateAfterConsent()
                    }
                } else if (state == 1 && p1.updateAvailability() == 3) {
                    InAppUpdateHelper.startUpdateFlow(owner, p1)
                }
            }
        }
    }

    override fun invoke(p1: UpdateInfo) {
        onUpdateInfo(p1)
    }
}
