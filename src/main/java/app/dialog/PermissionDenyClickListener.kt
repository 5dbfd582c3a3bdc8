/*
 * Handles taps on the permission sheet's buttons. The close button dismisses the dialog and
 * notifies the owner. Each permission button flashes itself and bumps its own deny counter in
 * shared preferences. If that permission is still missing, the button also reports a false result
 * and hides native ads. On the first two counted taps the system request is shown again; from the
 * third on, the user is sent to app settings instead. Every call goes through the owner sheet,
 * which must already have its launchers, preferences and callbacks set up.
 */
package app.dialog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.nlbn.ads.util.AdsHelper

// index selects the button served: 0 close, 1 recorder/camera, 2 draw overlay, otherwise storage
class PermissionDenyClickListener(
    private val owner: PermissionBottomSheet,
    private val index: Int
) : (View) -> Unit {

    /**
     * Implements the (View) -> Unit function type, so an instance can be passed straight where a
     * click lambda is expected.
     */
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                // Both calls are null-safe, so a sheet with no dialog or no callback simply skips
                // that step.
                owner.dialog?.dismiss()
                owner.onDismissCallback?.invoke()
            }
            1 -> {
                owner.flashView(view, owner.context)
                val sharedPrefs = owner.sharedPrefs.prefs
                // The counter rises on every tap, even when the permission is already granted.
                // apply() updates the in-memory value at once, so the re-read below already sees
                // the new count.
                val currentDenyCount =
                    sharedPrefs.getInt("count_deny_recorder_camera", 0) + 1
                sharedPrefs.edit().putInt("count_deny_recorder_camera", currentDenyCount)
                    .apply()
                if (!owner.recorderCameraGranted) {
                    owner.updateNativeAds(false)
                    owner.onCameraResult(false)
                    // Worked example: taps one and two store 1 and 2 and re-request the
                    // permission; tap three stores 3, and 3 > 2 opens app settings.
                    if (sharedPrefs.getInt("count_deny_recorder_camera", 0) > 2) {
                        owner.openAppSettings()
                    } else {
                        owner.multiplePermissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                            )
                        )
                    }
                }
            }

            2 -> {
                owner.flashView(view, owner.context)
                val sharedPrefs = owner.sharedPrefs.prefs
                val currentDenyCount =
                    sharedPrefs.getInt("count_deny_draw_overlay", 0) + 1
                sharedPrefs.edit().putInt("count_deny_draw_overlay", currentDenyCount)
                    .apply()
                if (!owner.drawOverlayGranted) {
                    owner.updateNativeAds(false)
                    owner.onOverlayResult(false)
                    if (sharedPrefs.getInt("count_deny_draw_overlay", 0) > 2) {
                        owner.openAppSettings()
                    } else {
                        // Opens the system overlay screen only when the permission is really
                        // absent; the package URI points that screen at this app.
                        if (!Settings.canDrawOverlays(owner.context)) {
                            AdsHelper.getInstance().disableAdResume()
                            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                            intent.data = Uri.parse("package:${owner.context.packageName}")
                            owner.drawOverlayLauncher.launch(intent)
                        }
                    }
                }
            }

            else -> {
                owner.flashView(view, owner.context)
                val sharedPrefs = owner.sharedPrefs.prefs
                val currentDenyCount = sharedPrefs.getInt("count_deny_storage", 0) + 1
                sharedPrefs.edit().putInt("count_deny_storage", currentDenyCount).apply()
                if (!owner.storageGranted) {
                    owner.updateNativeAds(false)
                    owner.onStorageResult(false)
                    if (sharedPrefs.getInt("count_deny_storage", 0) > 2) {
                        owner.openAppSettings()
                    } else {
                        AdsHelper.getInstance().disableAdResume()
                        // From Android 13 on, storage reads are split into separate image, audio
                        // and video permissions, so the older read/write pair is requested only
                        // below that level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            owner.storageLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                )
                            )
                        } else {
                            owner.storageLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
