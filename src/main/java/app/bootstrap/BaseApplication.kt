/*
 * Bootstraps the application process: onCreate fills the subclass's preferences from the Hilt
 * singleton component once, then initSdks starts the ads SDK, ad preferences, app-open ads, the
 * remote config fetch and Adjust attribution in a fixed order. The component is built by
 * componentManager and reached through generatedComponent, which is also how Hilt injects every
 * other object.
 */
package app.bootstrap

import adsprefs.AdsPreferences
import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import remoteconfig.ConfigSettings
import callables.SettingsCallable
import callbacks.AttributionCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.Tasks
import com.nlbn.ads.util.AdjustTracker
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.DebugConfig
import com.nlbn.ads.util.InitCompleteListener
import com.brivatro.clause.christmas.prankcall.fakecall.R
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import listeners.ConfigCompleteListener
import app.preferences.CallPreferences
import remoteconfig.RemoteConfigManager
import suppliers.AppComponentSupplier

/**
 * Subclasses must be the app's own Application class, because onCreate casts this to it before
 * reading the component.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * Set before the preferences are read, so the one-time injection in onCreate is skipped on any
     * later call for the same instance.
     */
    @JvmField
    var initialized = false
    @JvmField
    val componentManager = ApplicationComponentManager(AppComponentSupplier(this, 6))

    fun initSdks() {
        // Application.onCreate runs here rather than in the override, so onCreate depends on
        // calling initSdks for the framework hook.
        super.onCreate()
        DebugConfig.isDebug = false
        Log.i("Application", " run debug: " + DebugConfig.isDebug)
        val adsHelper = AdsHelper.adManager()
        // From API 28 one WebView data directory cannot be shared by several processes, so a
        // secondary process gets a suffix named after itself, set before any ad SDK can create a
        // WebView.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        MobileAds.initialize(this, InitCompleteListener())
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(null).build())
        adsHelper.application = this
        AdsPreferences.instance = AdsPreferences(26)
        AdsPreferences.sharedPreferences = applicationContext.getSharedPreferences("pref_ads_libs", MODE_PRIVATE)
        AdsPreferences.sharedPreferences.edit()
        AdsHelper.openAdManager().init(this)
        val configHelper = RemoteConfigManager.getInstance()
        val settingsBuilder = ConfigSettings()
        // Remote config may be fetched again at most every 30 seconds.
        settingsBuilder.setMinimumFetchIntervalInSeconds(30L)
        val settings = ConfigSettings(settingsBuilder)
        // The settings are queued on the config manager's own executor before prepare and fetch
        // are called; the fetch listener receives both this application and the manager.
        Tasks.call(configHelper.executor, SettingsCallable(6, configHelper, settings))
        configHelper.prepare()
        configHelper.fetch().addOnCompleteListener(ConfigCompleteListener(this, configHelper))
        val adjustHelper = AdjustTracker.getInstance()
        val token = getString(R.string.adjust_token)
        adjustHelper.application = this
        // The Adjust token comes from string resources, and the environment is fixed to
        // production.
        val adjustConfig = AdjustConfig(this, token, "production")
        adjustConfig.setOnAttributionChangedListener(AttributionCallback(adjustHelper, 29))
        Adjust.onCreate(adjustConfig)
        // Registering the tracker for activity lifecycle callbacks lets it see every activity that
        // starts after this point.
        registerActivityLifecycleCallbacks(adjustHelper)
    }

    final override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        // Preferences are set before initSdks runs, so SDK setup and any listener it triggers can
        // already read them.
        if (!initialized) {
            initialized = true
            (this as com.brivatro.clause.christmas.prankcall.fakecall.Application).preferences =
                (generatedComponent() as SingletonComponent).callPreferencesProvider.get() as CallPreferences
        }
        initSdks()
    }
}
