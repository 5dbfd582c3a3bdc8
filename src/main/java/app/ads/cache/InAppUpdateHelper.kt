package app.ads.cache

import android.content.Context

import androidx.activity.s_2
import androidx.appcompat.widget.i4_2
import androidx.emoji2.text.p_2

import app.media.loader.BaseActivity

import appupdate.AppUpdateComponentHolder
import appupdate.UpdateInfo
import appupdate.UpdateManager
import appupdate.UpdateOptions

import com.facebook.login.v_2

import installstate.InstallStateListener
import provider.InstanceProvider

import splash.SplashConsentHelper

/**
 * When checkForUpdate is false, navigation continues straight from the constructor, and no
 * listener is registered.
 */
class InAppUpdateHelper (
    val activity: BaseActivity,
    checkForUpdate: Boolean,
    val listener: SplashConsentHelper
) : InstallStateListener {
    val requestCode = 500
    var installState = 0



    val manager: UpdateManager
    init {
        val context: Context = activity
        // The component is created once per process and shared.
        val component = synchronized(AppUpdateComponentHolder::class.java) {
            // The instance is process-wide, so the application context is preferred. The activity
            // is used only when that context is null.
            if (AppUpdateComponentHolder.instance == null) {
                val applicationContext = activity.applicationContext
                AppUpdateComponentHolder.instance = i4_2(p_2(applicationContext ?: context, 4))
            }
            AppUpdateComponentHolder.instance
        }
        manager = (component.g as InstanceProvider).get() as UpdateManager
        if (checkForUpdate) {
            val task = manager.requestUpdateInfo()
            val handler = InstallStateHandler(this, 0)
            // Success goes to an InstallStateHandler in mode 0. Failure is handled separately by a
            // g_2 listener.
            task.addOnSuccessListener(v_2(2, handler))
                .addOnFailureListener(androidx.core.app.g_2(this, 3))
            // Registering here delivers later install-state updates to this helper.
            manager.registerListener(this)
        } else
            listener.navigateAfterConsent()
    }

    companion object{
        @JvmStatic
        fun startUpdateFlow(owner: InAppUpdateHelper, p1: UpdateInfo?) {
            val activity: s_2? = owner.activity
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
            val options = UpdateOptions(1, false)
            // flowStarted stops the same UpdateInfo from launching the flow twice. The activity
            // receives the result under requestCode 500.
            if (activity != null && p1 != null && p1.resolveIntent(options) != null && !p1.flowStarted) {
                p1.flowStarted = true
                activity.startIntentSenderForResult(
                    p1.resolveIntent(options)!!.intentSender, requestCode, null, 0, 0, 0, null
                )
            }
            // installState becomes 1 even when no flow was launched.
            owner.installState = 1
        }

    }

}
