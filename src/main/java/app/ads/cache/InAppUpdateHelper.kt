package app.ads.cache

import android.content.Context

import android.app.Activity

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.InstallState

import com.facebook.login.SuccessListener

import com.google.android.play.core.install.InstallStateUpdatedListener

import splash.SplashConsentHelper

/**
 * When checkForUpdate is false, navigation continues straight from the constructor, and no
 * listener is registered.
 */
class InAppUpdateHelper (
    val activity: Activity,
    checkForUpdate: Boolean,
    val listener: SplashConsentHelper
) : InstallStateUpdatedListener {
    val requestCode = 500
    var installState = 0



    val manager: AppUpdateManager
    init {
        val context: Context = activity
        // The manager is process-wide, so the application context is preferred. The activity is
        // used only when that context is null.
        val applicationContext = activity.applicationContext
        manager = AppUpdateManagerFactory.create(applicationContext ?: context)
        if (checkForUpdate) {
            val task = manager.appUpdateInfo
            val handler = InstallStateHandler(this, 0)
            // Success goes to an InstallStateHandler in mode 0. Failure is handled separately by a
            // ResultListener.
            task.addOnSuccessListener(SuccessListener(2, handler))
                .addOnFailureListener(androidx.core.app.ResultListener(this, 3))
            // Registering here delivers later install-state updates to this helper.
            manager.registerListener(this)
        } else
            listener.navigateAfterConsent()
    }

    /** The immediate flow installs on its own: no install state needs an answer here. */
    override fun onStateUpdate(state: InstallState) {
    }

    companion object{
        @JvmStatic
        fun startUpdateFlow(owner: InAppUpdateHelper, updateInfo: AppUpdateInfo?) {
            val activity: Activity? = owner.activity
            val requestCode = owner.requestCode
            val flags = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" appUpdateType")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build()
            // The manager launches the flow of one AppUpdateInfo only once. The activity receives
            // the result under requestCode 500.
            if (activity != null && updateInfo != null && updateInfo.isUpdateTypeAllowed(options)) {
                owner.manager.startUpdateFlowForResult(updateInfo, activity, options, requestCode)
            }
            // installState becomes 1 even when no flow was launched.
            owner.installState = 1
        }

    }

}
