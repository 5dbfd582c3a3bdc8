/*
 * Shows a bottom sheet with one row for each of three permissions (camera or recorder, drawing
 * over other apps, and storage), plus a native ad slot. checkPermissions reads the three grants
 * from the system into the Boolean fields, restarts a 15-second auto-dismiss timer and passes
 * control to one of the three toggle methods, which show or hide each row's switch and button.
 * When all three are granted, that path dismisses the dialog. The activity-result launchers run
 * when the user returns from a system screen or prompt, report outcomes through the
 * onCameraResult, onOverlayResult and onStorageResult callbacks, and mostly feed back into
 * checkPermissions. Clicks on the rows go to PermissionDenyClickListener.
 */
package app.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import config.AdConfig
import app.bootstrap.HiltActivityWrapper
import utils.hide
import utils.invisible
import utils.isNetworkAvailable
import utils.show
import extensions.setSafeClickListener
import app.language.PermissionChecker
import app.preferences.CallPreferences
import app.ui.BaseBindingFragment
import app.ui.binding.PermissionDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R

/**
 * Both arguments default, so the fragment manager can recreate the sheet after a rotation or a
 * process restore; it then takes its host activity and the call preferences from where it is
 * attached.
 */
class PermissionBottomSheet(
    host: HiltActivityWrapper<*>? = null,
    preferences: CallPreferences? = null
) :
    BaseBindingFragment<PermissionDialogBinding>() {

    /**
     * Resolved lazily, so its first read must come after attach when no host was passed, or
     * requireActivity throws. The JvmName keeps the getter from compiling to getContext, which
     * Fragment already declares.
     */
    @get:JvmName("hostContext") val context: Context by lazy { host ?: requireActivity() }
    /**
     * Built from the resolved context only when no preferences were passed in, so reading it also
     * resolves context.
     */
    private val preferenceHelper by lazy { preferences ?: CallPreferences(context) }
    /** The call preferences, as the deny counters read them. */
    val sharedPrefs get() = preferenceHelper
    /**
     * These three flags cache the last grant reads. checkPermissions and the launchers write them,
     * and the toggle methods branch on them.
     */
    var drawOverlayGranted = false
    var recorderCameraGranted = false
    var storageGranted = false
    /**
     * Holds the running auto-dismiss timer so the next checkPermissions can cancel it before
     * starting another.
     */
    var autoCloseTimer: CountDownTimer? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * These default to no-ops, so callers may leave any of them unset.
     */
    var onCameraResult: (Boolean) -> Unit = {}
    var onOverlayResult: (Boolean) -> Unit = {}
    var onStorageResult: (Boolean) -> Unit = {}

    /**
     * Registered in a field initializer because the fragment must register before it is created.
     * The result code is ignored and the grants are re-read instead.
     */
    private val appSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkPermissions()
    }

    fun openAppSettings() {
        // Ads are paused before the user leaves for the system settings screen.
        AdsHelper.getInstance().pauseAds()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI with this app's package name selects this app's own details page in
        // settings.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        appSettingsLauncher.launch(intent)
    }

    /**
     * Grant state is re-read from the system rather than taken from the result map. The callbacks
     * run only when the camera is granted. The storage callback gets false when
     * READ_EXTERNAL_STORAGE was not in this request, because the missing map entry is null and
     * null == true is false.
     */
    val multiplePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        recorderCameraGranted = PermissionChecker.isCameraGranted(context)
        if (recorderCameraGranted) {
            onCameraResult.invoke(result[Manifest.permission.CAMERA] == true)
            onStorageResult.invoke(result[Manifest.permission.READ_EXTERNAL_STORAGE] == true)
        }
        checkPermissions()
    }
    /**
     * The settings screen returns no grant, so canDrawOverlays is checked again. If the overlay is
     * still denied, no callback runs and the rows are not refreshed.
     */
    val drawOverlayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        drawOverlayGranted = Settings.canDrawOverlays(context)
        if (drawOverlayGranted) {
            onOverlayResult.invoke(true)
            checkPermissions()
        }
    }

    /**
     * This acts only when the cached camera and overlay flags are both already true. Otherwise the
     * result is dropped without a refresh.
     */
    val storageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (recorderCameraGranted && drawOverlayGranted) {
            onStorageResult.invoke(result[Manifest.permission.READ_EXTERNAL_STORAGE] == true)
            checkPermissions()
        }
    }

    companion object
    {

        const val DEFAULT_STATE = 0
    }

    override fun createBinding(): PermissionDialogBinding {
        return PermissionDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        // Runs first, so the rows match the current grants and the auto-dismiss timer starts
        // before the window is styled.
        checkPermissions()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.navigationBarColor = ContextCompat.getColor(context, R.color.white)
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // A fully transparent window background lets the layout draw its own sheet shape.
            setBackgroundDrawable(ColorDrawable(0))
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Hides the navigation bar. With immersive sticky, a swipe shows it only briefly.
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        // When offline or without ad consent, the slot is set as not loaded and the loader is
        // skipped. Since this is the last block, the return skips nothing else.
        if (AdConfig.showNativeAds) {
            if (!context.isNetworkAvailable() || !AdConsentHelper.getInstance(context)
                    .canShowAds()
            ) {
                updateNativeAds(false)
                return
            }
            AdsHelper.getNativeAdLoader()
                .showNativeAd(context, { isLoaded: Boolean ->
                    updateNativeAds(isLoaded)
                }, getString(R.string.native_permission_popup))
        } else {
            // With native ads switched off, the container is emptied but left shown.
            binding.frNativeAds.removeAllViews()
            binding.frNativeAds.show()
        }
    }

    override fun initListeners() {
        // The deny listener serves each control by index: 0 close, 1 camera, 2 overlay, 3 storage.
        binding.btnClose.setSafeClickListener(PermissionDenyClickListener(this, 0))
        binding.llButtonRecorderCamera.setSafeClickListener(PermissionDenyClickListener(this, 1))
        binding.llButtonDrawOverlay.setSafeClickListener(PermissionDenyClickListener(this, 2))
        binding.llButtonStorage.setSafeClickListener(PermissionDenyClickListener(this, 3))
    }

    /**
     * With native ads on, true calls hide on the container and false calls invisible. With native
     * ads off, either value empties and shows the container. onResume passes true on every resume.
     */
    fun updateNativeAds(isVisible: Boolean) {
        if (isVisible) {
            if (AdConfig.showNativeAds) binding.frNativeAds.hide() else {
                binding.frNativeAds.removeAllViews()
                binding.frNativeAds.show()
            }
        } else if (AdConfig.showNativeAds) {
            binding.frNativeAds.invisible()
        } else {
            binding.frNativeAds.removeAllViews()
            binding.frNativeAds.show()
        }
    }


    /**
     * The switch row and the button row of a permission are always shown or hidden together here.
     */
    private fun setDrawOverlayVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.llSwitchDrawOverlay.show()
            binding.llButtonDrawOverlay.show()
        } else {
            binding.llSwitchDrawOverlay.hide()
            binding.llButtonDrawOverlay.hide()
        }
    }

    /**
     * Keyed on the camera and storage grants. With isOn true, the overlay rows are shown, and the
     * sheet is dismissed if camera and storage are both granted. checkPermissions calls this only
     * with false, when the camera is granted and the overlay is not. For example, if storage is
     * also denied, the camera and overlay rows show and only the storage switch is shown.
     */
    fun onCameraToggled(isOn: Boolean) {
        if (isOn) {
            setDrawOverlayVisibility(true)
            if (recorderCameraGranted && !storageGranted) {
                setRecorderCameraVisibility(true)
                setStorageVisibility(false)
            } else if (!recorderCameraGranted && storageGranted) {
                setRecorderCameraVisibility(false)
                setStorageVisibility(true)
            } else if (!recorderCameraGranted && !storageGranted) {
                setRecorderCameraVisibility(false)
                // Only the storage switch is shown here. The storage button keeps whatever
                // visibility it had.
                binding.llSwitchStorage.show()
            } else dialog?.dismiss()
        } else {
            if (recorderCameraGranted && !storageGranted) {
                setRecorderCameraVisibility(true)
                setDrawOverlayVisibility(true)
                binding.llSwitchStorage.show()
            } else if (!recorderCameraGranted && storageGranted) {
                setRecorderCameraVisibility(false)
                binding.llSwitchDrawOverlay.show()
                setStorageVisibility(true)
            } else if (!recorderCameraGranted && !storageGranted) {
                setRecorderCameraVisibility(false)
                binding.llSwitchDrawOverlay.show()
                binding.llSwitchStorage.show()
            } else {
                setRecorderCameraVisibility(true)
                setDrawOverlayVisibility(true)
                setStorageVisibility(true)
            }
        }
    }

    /**
     * This works like onCameraToggled, but is keyed on the overlay and storage grants. With isOn
     * false, the camera row is always shown.
     */
    fun onOverlayToggled(isOn: Boolean) {
        if (isOn) {
            setRecorderCameraVisibility(true)
            if (drawOverlayGranted && !storageGranted) {
                setDrawOverlayVisibility(true)
                setStorageVisibility(false)
            } else if (!drawOverlayGranted && storageGranted) {
                setDrawOverlayVisibility(false)
                setStorageVisibility(true)
            } else if (!drawOverlayGranted && !storageGranted) {
                setDrawOverlayVisibility(false)
                setStorageVisibility(false)
                // The storage switch and button are hidden together, then the switch alone is
                // shown again, so the button stays hidden.
                binding.llSwitchStorage.show()
            } else dialog?.dismiss()
        } else {
            setRecorderCameraVisibility(true)
            if (!drawOverlayGranted && storageGranted) {
                binding.llSwitchDrawOverlay.show()
                setStorageVisibility(true)
            } else if (drawOverlayGranted && !storageGranted) {
                setDrawOverlayVisibility(true)
                binding.llSwitchStorage.show()
            } else if (!drawOverlayGranted && !storageGranted) {
                // Only the two switches are shown. Both buttons keep their previous visibility.
                binding.llSwitchDrawOverlay.show()
                binding.llSwitchStorage.show()
            } else {
                setDrawOverlayVisibility(true)
                setStorageVisibility(true)
            }
        }
    }

    /**
     * This works like onCameraToggled, but is keyed on the camera and overlay grants. With both
     * granted and isOn false, all three rows are shown.
     */
    fun onStorageToggled(isOn: Boolean) {
        if (isOn) {
            setStorageVisibility(true)
            if (recorderCameraGranted && !drawOverlayGranted) {
                setRecorderCameraVisibility(true)
                setDrawOverlayVisibility(false)
            } else if (!recorderCameraGranted && drawOverlayGranted) {
                setRecorderCameraVisibility(false)
                setDrawOverlayVisibility(true)
            } else if (!recorderCameraGranted && !drawOverlayGranted) {
                setRecorderCameraVisibility(false)
                // The overlay button keeps its previous visibility. Only the switch is forced on.
                binding.llSwitchDrawOverlay.show()
            } else dialog?.dismiss()
        } else {
            if (recorderCameraGranted && !drawOverlayGranted) {
                setRecorderCameraVisibility(true)
                setDrawOverlayVisibility(false)
                binding.llSwitchStorage.show()
            } else if (!recorderCameraGranted && drawOverlayGranted) {
                setRecorderCameraVisibility(false)
                setDrawOverlayVisibility(true)
                binding.llSwitchStorage.show()
            } else if (!recorderCameraGranted && !drawOverlayGranted) {
                setRecorderCameraVisibility(false)
                binding.llSwitchDrawOverlay.show()
                binding.llSwitchStorage.show()
            } else {
                setStorageVisibility(true)
                setDrawOverlayVisibility(true)
                setRecorderCameraVisibility(true)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        updateNativeAds(true)
    }

    private fun setRecorderCameraVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.llSwitchRecorderCamera.show()
            binding.llButtonRecorderCamera.show()
        } else {
            binding.llSwitchRecorderCamera.hide()
            binding.llButtonRecorderCamera.hide()
        }
    }

    private fun setStorageVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.llSwitchStorage.show()
            binding.llButtonStorage.show()
            // Showing the storage row zeroes every margin of the permission button block. Hiding
            // the row does not restore them, and requestLayout applies the new margins.
            val layoutParams = binding.llButtonPermission.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val margin = 0
                layoutParams.setMargins(margin, margin, margin, margin)
                binding.llButtonPermission.requestLayout()
            }
        } else {
            binding.llSwitchStorage.hide()
            binding.llButtonStorage.hide()
        }
    }

    // Reads the three permission states and updates which permission rows are shown.
    fun checkPermissions() {
        // Every call replaces the 15-second timer that dismisses the sheet. onFinish checks
        // isVisible, so a sheet that is already hidden or detached is left alone.
        autoCloseTimer?.cancel()
        // The interval equals the total, so the empty onTick does no work and only onFinish
        // matters, after 15 seconds.
        autoCloseTimer = object : CountDownTimer(15000, 15000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // isVisible is false once the fragment is hidden or detached, so a late timer does
                // not touch a dialog that is gone.
                if (!isVisible) return
                dialog?.dismiss()
            }
        }.start()
        // These are read fresh on every call, so the rows follow grants changed outside the app,
        // such as in settings.
        recorderCameraGranted = PermissionChecker.isCameraGranted(context)
        drawOverlayGranted = Settings.canDrawOverlays(context)
        storageGranted = PermissionChecker.isStorageGranted(context)
        // For example, with camera and overlay granted and storage denied, onStorageToggled(false)
        // reaches its final branch and shows all three rows. With all three granted,
        // onStorageToggled(true) dismisses the sheet.
        if (recorderCameraGranted) {
            if (drawOverlayGranted) {
                if (storageGranted) {
                    onStorageToggled(true)
                } else onStorageToggled(false)
            } else {
                onCameraToggled(false)
            }

        } else {
            // When camera or recorder is denied, the camera row is shown and the other rows
            // follow the overlay and storage state.
            onOverlayToggled(false)
        }
    }
}
