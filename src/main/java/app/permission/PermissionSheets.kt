package app.permission

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.HiltActivityWrapper
import app.dialog.PermissionBottomSheet
import app.preferences.CallPreferences

/** Opens the permission sheet over activity, with what to do on each answer and when it closes. */
object PermissionSheets {
    @JvmStatic
    fun show(
        manager: FragmentManager,
        activity: HiltActivityWrapper<*>,
        preferences: CallPreferences,
        onCamera: (Boolean) -> Unit,
        onOverlay: (Boolean) -> Unit,
        onStorage: (Boolean) -> Unit,
        onDismiss: () -> Unit
    ): PermissionBottomSheet {
        val sheet = PermissionBottomSheet(activity, preferences)
        sheet.onCameraResult = onCamera
        sheet.onOverlayResult = onOverlay
        sheet.onStorageResult = onStorage
        sheet.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = onDismiss()
        })
        sheet.show(manager, "permission")
        return sheet
    }
}
