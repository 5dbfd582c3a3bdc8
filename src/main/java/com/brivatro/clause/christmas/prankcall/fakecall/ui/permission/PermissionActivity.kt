/*
 * Runs a permission onboarding screen where the user can grant camera, storage or media, overlay
 * and, on Android 13+, notification access, then move on to the main screen. Six activity-result
 * launchers are created as fields, each paired with a PermissionResultCallback tagged by its own
 * integer, and the button listeners in onCreate pass them to PermissionChecker request helpers.
 * onResume is the refresh point: it recomputes ad visibility, the continue-button label and every
 * status icon from the current permission state, so changes made in system settings show up on
 * return. The returnedFromSettings flag carries state from the vendor editor launch in one
 * onResume to the next.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.permission

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.bootstrap.HiltActivityWrapper
import app.bootstrap.NativeAdDispatcher
import ui.permission.callbacks.ActivityPermissionBindingInflater
import ui.permission.callbacks.PermissionResultCallback
import ui.permission.callbacks.SettingsDialogClickListener
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import config.AdConfig
import app.ui.binding.ActivityPermissionBinding
import extensions.setClickListener
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import javax.inject.Inject
import app.language.PermissionChecker
import app.preferences.CallPreferences
import app.ui.BaseActivity
import utils.ServiceUtils

class PermissionActivity : HiltActivityWrapper<ActivityPermissionBinding>(
    8,
    ActivityPermissionBindingInflater
) {
    companion object {
        /**
         * Callers start this screen with this intent; it carries no extras, so the activity reads
         * no input from its launching intent.
         */
        fun createIntent(context: Context) = Intent(context, PermissionActivity::class.java)
    }

    @Inject
    lateinit var preferenceHelper: CallPreferences

    /**
     * Set just before the vendor permission editor is launched from onResume; the next onResume
     * consumes it, forces nativeAds visible and clears it, so that happens once per launch.
     */
    var returnedFromSettings: Boolean = false
    /**
     * Matched against requestCode in onRequestPermissionsResult to pick out the storage request.
     */
    val STORAGE_PERMISSION_REQUEST_CODE = 3
    val NOTIFICATION_PERMISSION_REQUEST_CODE = 5

    /**
     * Launchers are registered in field initializers, so registration happens while the activity
     * is constructed and before it reaches STARTED, which registerForActivityResult requires. Each
     * callback gets this activity plus a distinct integer from 0 to 5 identifying which launcher
     * fired.
     */
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 0)
    )

    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 1)
    )
    val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 2)
    )

    /**
     * Notification and media use the multi-permission contract, so their callbacks receive a map
     * of permission to grant result rather than a single Boolean.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this, 3)
    )
    
    val mediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this, 4)
    )
    
    /**
     * Used by openAppSettings; the StartActivityForResult contract hands the settings screen's
     * ActivityResult to the callback tagged 5.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 5)
    )

    /**
     * rlNative is shown only when requested and when ads are enabled, the native flag is on,
     * ServiceUtils allows loading and consent is given; any false condition hides it. For example,
     * without consent, updateNativeAdVisibility(true) still hides it.
     */
    fun updateNativeAdVisibility(isVisible: Boolean) {
        if (isVisible) {
            if (AdsHelper.getInstance()
                    .isAdsEnabled() && AdConfig.nativeEnabled && ServiceUtils.canLoadAds(this) && AdConsentHelper.getInstance(
                    this
                ).isConsentGiven()
            ) {
                ServiceUtils.showView(binding.rlNative)
            } else {
                ServiceUtils.hideView(binding.rlNative)
            }
        } else {
            ServiceUtils.hideView(binding.rlNative)
        }
    }

    fun updateCameraIcon() {
        if (PermissionChecker.isCameraGranted(this)) {
            binding.cameraIcon.setBackgroundResource(R.drawable.ic_enable)
        } else {
            binding.cameraIcon.setBackgroundResource(R.drawable.ic_disable)
        }
    }

    /**
     * On Android 13+ all three media permissions must be granted; below that, both legacy read and
     * write storage. Once granted, the button and icon are disabled so the row cannot trigger
     * another request, and a later revocation re-enables them on the next refresh.
     */
    fun updateStorageIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.btnAllowStorage.isEnabled = false
                binding.storageIcon.isEnabled = false
                binding.storageIcon.setBackgroundResource(R.drawable.ic_enable)
            } else {
                binding.btnAllowStorage.isEnabled = true
                binding.storageIcon.isEnabled = true
                binding.storageIcon.setBackgroundResource(R.drawable.ic_disable)
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.btnAllowStorage.isEnabled = false
                binding.storageIcon.isEnabled = false
                binding.storageIcon.setBackgroundResource(R.drawable.ic_enable)
            } else {
                binding.btnAllowStorage.isEnabled = true
                binding.storageIcon.isEnabled = true
                binding.storageIcon.setBackgroundResource(R.drawable.ic_disable)
            }
        }
    }

    /**
     * Below Android 13 the icon is left unchanged, matching setupViews hiding the notification row
     * there.
     */
    fun updateNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.isNotificationGranted(this)) {
                binding.notificationIcon.setBackgroundResource(R.drawable.ic_enable)
            } else {
                binding.notificationIcon.setBackgroundResource(R.drawable.ic_disable)
            }
        }
    }

    /**
     * Shows an interstitial first, then opens this app's details page in system settings; the
     * package URI built from packageName targets this app specifically.
     */
    fun openAppSettings() {
        AdsHelper.getAdsController().showInterstitialAd()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        settingsLauncher.launch(intent)
    }

    /**
     * Native loading starts only when the native flag and global ads are both on; with consent
     * missing or loading disallowed, nativeAds is cleared instead, and with either switch off the
     * whole rlNative container is cleared. The label starts as skip when ads are enabled,
     * otherwise grant-later, and onResume may later switch it to continue.
     */
    override fun setupExtras() {
        if (AdConfig.nativeEnabled && AdsHelper.getInstance().isAdsEnabled()) {
            ServiceUtils.showView(binding.nativeAds)
            if (AdConsentHelper.getInstance(this)
                    .isConsentGiven() && ServiceUtils.canLoadAds(this)
            ) {
                AdsHelper.getInstance()
                    .loadNative(
                        this,
                        NativeAdDispatcher(this, 5),
                        getString(R.string.native_permission)
                    )
            } else {
                BaseActivity.clearViews(binding.nativeAds)
            }
        } else {
            BaseActivity.clearViews(binding.rlNative)
        }

        binding.tvContinue.text = when {
            AdsHelper.getInstance().isAdsEnabled() -> {
                getString(R.string.txt_skip)
            }

            else -> {
                getString(R.string.txt_grant_permission_later)
            }
        }
    }


    override fun setupViews() {
        // A TextView only runs a marquee while selected, so both titles are marked selected here.
        binding.tvStorageTitle.isSelected = true
        binding.tvCameraTitle.isSelected = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.btnNotification.visibility = View.VISIBLE
        } else {
            binding.btnNotification.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnAllowCamera.setClickListener {
            PermissionChecker.requestCameraPermission(this, cameraPermissionLauncher)
        }

        binding.btnAllowStorage.setClickListener {
            PermissionChecker.requestStoragePermission(this, storagePermissionLauncher)
        }

        binding.btnDrawOverlay.setClickListener {
            PermissionChecker.requestOverlayPermission(this, overlayPermissionLauncher)
        }

        // The version check repeats the guard in setupViews, so the notification request helper is
        // only reached on Android 13+.
        binding.btnNotification.setClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionChecker.requestNotificationPermission(this, notificationPermissionLauncher)
            }
        }

        // Continuing goes to MainActivity with isFirstTime set to true whatever was granted, and
        // finish removes this screen so back navigation does not return to it.
        binding.tvContinue.setClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("isFirstTime", true)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Handles only the storage request code and reads only grantResults[0]; an empty array, which
     * the framework delivers when a request is interrupted, leaves the UI as it is.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                val readStorageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (readStorageGranted) {
                    binding.storageIcon.setBackgroundResource(R.drawable.ic_enable)
                    binding.btnAllowStorage.isEnabled = false
                    binding.storageIcon.isEnabled = false
                    binding.nativeAds.visibility = View.VISIBLE
                } else {
                    binding.storageIcon.setBackgroundResource(R.drawable.ic_disable)
                    binding.btnAllowStorage.isEnabled = true
                    binding.storageIcon.isEnabled = true
                    binding.nativeAds.visibility = View.GONE
                    val builder = AlertDialog.Builder(this)
                    val dialog = builder.create()
                    // Non-cancelable, so back presses and outside taps do not dismiss it; its
                    // single positive button is handled by SettingsDialogClickListener, which
                    // receives the dialog and tag 0.
                    dialog.setCancelable(false)

                    val message = this.getString(R.string.string_you_need_to_enable_permission_to_use_this_features)
                    dialog.setMessage(message)

                    dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        this.getString(R.string.go_to_setting),
                        SettingsDialogClickListener(this, dialog, 0)
                    )

                    dialog.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the state below is rebuilt from current
        // permissions; the label is only ever switched to continue here, never back.
        updateNativeAdVisibility(true)

        if (returnedFromSettings) {
            binding.nativeAds.visibility = View.VISIBLE
            returnedFromSettings = false
        }

        // With ads enabled, the label becomes continue once storage or any other tracked
        // permission is granted; with ads disabled, it needs storage plus all the others. Example:
        // ads on, Android 12, storage denied, camera granted gives continue; ads off, Android 13,
        // everything granted except notifications keeps the label set in setupExtras.
        if (AdsHelper.getInstance().isAdsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionChecker.isStorageGranted(this)) {
                    if (Settings.canDrawOverlays(this) || PermissionChecker.isCameraGranted(this) || PermissionChecker.isNotificationGranted(this)) {
                        binding.tvContinue.text = getString(R.string.txt_continue)
                    }
                } else {
                    binding.tvContinue.text = getString(R.string.txt_continue)
                }
            } else {
                if(!PermissionChecker.isStorageGranted(this)){
                    if (Settings.canDrawOverlays(this) || PermissionChecker.isCameraGranted(this)) {
                        binding.tvContinue.text = getString(R.string.txt_continue)
                    }
                }else{
                    binding.tvContinue.text = getString(R.string.txt_continue)
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionChecker.isStorageGranted(this)) {
                    if (Settings.canDrawOverlays(this) && PermissionChecker.isCameraGranted(this) && PermissionChecker.isNotificationGranted(this)) {
                        binding.tvContinue.text = getString(R.string.txt_continue)
                    }
                }
            } else {
               if(PermissionChecker.isStorageGranted(this)){
                    if (Settings.canDrawOverlays(this) && PermissionChecker.isCameraGranted(this)) {
                        binding.tvContinue.text = getString(R.string.txt_continue)
                    }
                }
            }
        }

        updateCameraIcon()

        updateStorageIcon()

        // Overlay state is read from Settings.canDrawOverlays because it is a special access
        // setting, not a runtime permission.
        if (Settings.canDrawOverlays(this)) {
            binding.overlayIcon.setBackgroundResource(R.drawable.ic_enable)
        } else {
            binding.overlayIcon.setBackgroundResource(R.drawable.ic_disable)
        }
        updateNotificationIcon()
        // Checks a vendor-specific app op through reflection; on Xiaomi devices the
        // system permission editor is opened when it is not allowed
        val hasAutoStartPermission = try {
            val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val opCode = 10020
            // checkOpNoThrow is looked up by reflection with an (int, int, String) signature; if
            // the method is missing, or the invoke or the Int cast fails, the catch counts it as
            // not allowed.
            val checkOpMethod = AppOpsManager::class.java.getDeclaredMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid.
            val result = checkOpMethod.invoke(
                appOpsManager,
                opCode,
                Binder.getCallingUid(),
                packageName
            ) as Int
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
        // The editor opens only when the check gave false and the manufacturer string matches
        // case-insensitively; because this runs in onResume, it opens again on each return while
        // the check still gives false.
        if (!hasAutoStartPermission && Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {

            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            // An explicit component plus the package-name extra makes the editor open on this
            // app's entry.
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", packageName)

            try {
                // skipNextAd and the flag are set before startActivity, so both are in place when
                // onResume runs again; if the component is absent, the exception is only printed
                // and the flag stays set for the next resume.
                AdsHelper.getAdsController().skipNextAd(PermissionActivity::class.java)
                returnedFromSettings = true
                startActivity(intent)

            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
