/*
 * Runs the launch screen: it prepares a splash ad when online and checks for an app update, and
 * openLanguageScreen leaves for the language screen. Online, setupExtras creates a SplashAdHelper;
 * offline, it posts a SplashTask after 3000 ms instead. The InAppUpdateHelper built there is
 * shared by onActivityResult, onResume and onDestroy. Of those, onResume and onDestroy skip the
 * helper until it is initialized. onStop dismisses any loading dialog that AdsHelper is showing.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.splash

import config.AdConfig
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.ads.cache.InAppUpdateHelper
import app.ads.cache.InstallStateHandler
import app.bootstrap.HiltActivityWrapper
import app.preferences.CallPreferences
import app.ui.binding.ActivitySplashBinding
import com.facebook.login.SuccessListener
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import javax.inject.Inject
import remoteconfig.RemoteConfigManager as RemoteSettings
import runner.AdShowRunnable
import splash.ActivitySplashInflater
import splash.SplashAdHelper
import splash.SplashConsentHelper
import splash.SplashTask
import utils.ServiceUtils

class SplashActivity : HiltActivityWrapper<ActivitySplashBinding>(11, ActivitySplashInflater) {
    lateinit var inAppUpdate: InAppUpdateHelper
    var splashAdHelper: SplashAdHelper? = null

    @Inject
    lateinit var preferenceHelper: CallPreferences

    override fun setupViews() {
        AdConfig.appOpenShown = false
        // Avoid a second splash when the app is relaunched from the launcher
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action!!.startsWith(
                Intent.ACTION_MAIN
            )
        ) {
            finish()
        }

    }


    override fun setupExtras() {
        // Offline, splashAdHelper stays null, and that null is what onResume hands to
        // AdShowRunnable.
        if (ServiceUtils.isNetworkAvailable(this)) splashAdHelper = SplashAdHelper(this)
        else
            Handler(Looper.getMainLooper()).postDelayed(
                SplashTask(
                    this,
                    0
                ), 3000
            )
        inAppUpdate = InAppUpdateHelper(
            this,
            RemoteSettings.getInstance().getValue("force_update"),
            SplashConsentHelper(this)
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == inAppUpdate.requestCode) {
            // Any result other than RESULT_OK from the update flow closes the activity that the
            // update listener holds.
            if (resultCode != RESULT_OK) {
                inAppUpdate.listener.activity.finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (this::inAppUpdate.isInitialized) {
            val manager = inAppUpdate.manager
            synchronized(manager) {
                manager.unregisterListener(this.inAppUpdate)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (this::inAppUpdate.isInitialized) {
            // Each resume requests fresh update info and adds a new success listener to that task.
            val updateInfoTask = inAppUpdate.manager.appUpdateInfo
            val successHandler = InstallStateHandler(inAppUpdate, 1)
            updateInfoTask.addOnSuccessListener(SuccessListener(1, successHandler))
        }
        val adHelper = AdsHelper.getInstance()
        if (adHelper.isAdsEnabled())
            // This runs only when ads are enabled, one second after resuming.
            Handler(
                getMainLooper()
            ).postDelayed(AdShowRunnable(adHelper, this, splashAdHelper, 13), 1000)
    }

    fun openLanguageScreen() {
        val intent = Intent(this, LanguageActivity::class.java).apply {
            putExtra("from_splash", true)
            // CLEAR_TASK with NEW_TASK empties the back stack, so back from the language screen
            // cannot return to the splash.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }


    override fun onStop() {
        super.onStop()
        val adHelper = AdsHelper.getInstance()

        if (adHelper.loadingDialog != null && adHelper.loadingDialog.isShowing) {
            adHelper.loadingDialog.dismiss()
        }
    }
}
