/*
 * Initializes a timestamp helper at startup, then sets up and fetches the remote config singleton,
 * whose fetch completion goes to a listener built from this application. The setup work is handed
 * to the config's executor before prepare and fetch are called. Two activities are then excluded
 * from the ads helper. getFlag reads booleans from the same singleton.
 */
package com.brivatro.clause.christmas.prankcall.fakecall

import androidx.core.app.ResultListener
import remoteconfig.ConfigSettings
import app.bootstrap.BaseApplication
import app.bootstrap.Constants
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity
import remoteconfig.RemoteConfigManager as RemoteConfig
import app.preferences.CallPreferences
import task.ConfigCallable
import callables.SettingsCallable
import timestamp.TimestampHelper

class Application : BaseApplication() {

    lateinit var preferences: CallPreferences

    companion object {
        @JvmField
        val DEFAULT_CODE = 0

        /**
         * Reads from the singleton that onCreate sets up, so the result depends on what that setup
         * has loaded by the time of the call.
         */
        @JvmStatic
        fun getFlag(key: String): Boolean = RemoteConfig.getInstance().getBoolean(key)
    }

    override fun onCreate() {
        super.onCreate()
        TimestampHelper.init(this)
        val updateListener = ResultListener(this, 3)
        getFirebaseConfig(updateListener)
    }

    /**
     * The two Tasks.call results are never awaited, so prepare and fetch start without waiting for
     * those submitted tasks to finish.
     */
    private fun getFirebaseConfig(listener: OnCompleteListener<Boolean>) {
        val value = Constants.ONE_HOUR_SECONDS.toLong()
        val remoteConfig = RemoteConfig.getInstance()
        Tasks.call(remoteConfig.executor, ConfigCallable(remoteConfig, 5))
        // Settings with the minimum fetch interval, applied on the config's executor
        val builder = ConfigSettings()
        builder.setMinimumFetchIntervalInSeconds(value)
        val configSetting = ConfigSettings(builder)
        Tasks.call(remoteConfig.executor, SettingsCallable(6, remoteConfig, configSetting))
        remoteConfig.prepare()
        remoteConfig.fetch().addOnCompleteListener(listener)
        // These exclusions run right after fetch is started, not inside its listener, so they do
        // not wait for the fetch result.
        AdsHelper.getInstance().excludeActivity(SplashActivity::class.java)
        AdsHelper.getInstance().excludeActivity(PermissionActivity::class.java)
    }
}
