/*
 * Reacts to results for a PermissionBottomSheet, with action picking the case. Action 0 rechecks
 * everything and reports camera, overlay and storage as handled. Action 1 rereads the camera grant
 * into recorderCameraGranted. Action 2 rereads the overlay permission with
 * Settings.canDrawOverlays into drawOverlayGranted. Any other action expects a map of permission
 * results. Each case that goes ahead ends with updateNativeAds(true).
 */
package app.dialog

import android.provider.Settings

import app.core.ResultCallback
import app.language.PermissionChecker

class PermissionResultListener(
    private val owner: PermissionBottomSheet,
    private val action: Int
) : ResultCallback {

    override fun onResult(result: Any?) {
        when (action) {
            0 -> {
                owner.checkPermissions()
                owner.onCameraResult(true)
                owner.onOverlayResult(true)
                owner.onStorageResult(true)
                owner.updateNativeAds(true)
            }
            1 -> {
                val granted = PermissionChecker.isCameraGranted(owner.context)
                owner.recorderCameraGranted = granted
                owner.onOverlayToggled(granted)
                owner.onCameraResult(true)
                owner.updateNativeAds(true)
            }
            2 -> {
                val granted = Settings.canDrawOverlays(owner.context)
                owner.drawOverlayGranted = granted
                owner.onCameraToggled(granted)
                owner.onOverlayResult(true)
                owner.updateNativeAds(true)
            }
            else -> {
                // The result must be a Map with Boolean values. A single false skips the update,
                // and an empty map passes all().
                val permissionMap = result as Map<*, *>
                val allGranted = permissionMap.values.all { it as Boolean }
                if (allGranted) {
                    val granted = PermissionChecker.isStorageGranted(owner.context)
                    owner.storageGranted = granted
                    owner.onStorageToggled(granted)
                    owner.onStorageResult(true)
                    owner.updateNativeAds(true)
                }
            }
        }
    }
}
