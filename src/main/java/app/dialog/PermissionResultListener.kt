package app.dialog

import android.provider.Settings

import app.core.ActivityResult
import app.core.ResultCallback
import app.language.PermissionChecker

class PermissionResultListener(
    private val owner: PermissionBottomSheet,
    private val action: Int
) : ResultCallback {

    /**
     * Action 0 rechecks every permission and refreshes all three results. Actions 1 and 2 recheck
     * camera and overlay access themselves instead of trusting the returned result.
     */
    override fun onResult(result: Any?) {
        when (action) {
            0 -> {
                val activityResult = result as ActivityResult
                val bottomSheet = owner
                bottomSheet.checkPermissions()
                bottomSheet.onCameraResult(true)
                bottomSheet.onOverlayResult(true)
                bottomSheet.onStorageResult(true)
                bottomSheet.updateNativeAds(true)
            }
            1 -> {
                // The returned map is not inspected. The grant is re-read through
                // PermissionChecker.
                val permissionMap = result as Map<*, *>
                val bottomSheet = owner
                val granted = PermissionChecker.isCameraGranted(owner.context)
                bottomSheet.recorderCameraGranted = granted
                bottomSheet.onOverlayToggled(granted)
                bottomSheet.onCameraResult(true)
                bottomSheet.updateNativeAds(true)
            }
            2 -> {
                val activityResult = result as ActivityResult
                val bottomSheet = owner
                // The overlay settings screen returns no grant, so Settings.canDrawOverlays is
                // queried again.
                val granted = Settings.canDrawOverlays(owner.context)
                bottomSheet.drawOverlayGranted = granted
                bottomSheet.onCameraToggled(granted)
                bottomSheet.onOverlayResult(true)
                bottomSheet.updateNativeAds(true)
            }
            else -> {
                val permissionMap = result as Map<*, *>
                // Storage state changes only if every entry is true. An empty map counts as all
                // granted, and a non-Boolean value throws.
                val allGranted = permissionMap.values.all { it as Boolean }
                if (allGranted) {
                    val bottomSheet = owner
                    val granted = PermissionChecker.isStorageGranted(owner.context)
                    bottomSheet.storageGranted = granted
                    bottomSheet.onStorageToggled(granted)
                    bottomSheet.onStorageResult(true)
                    bottomSheet.updateNativeAds(true)
                }
            }
        }
    }
}
