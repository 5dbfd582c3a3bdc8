/*
 * A separate wallpaper service with the same logic as MyWallpaperService: onCreate injects
 * CallPreferences once through the lazily built Hilt component and runs the platform setup, and
 * each engine receives the live_wallpaper path, or an empty string when none is saved.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.service

import android.content.Intent
import android.service.wallpaper.WallpaperService
import components.GeneratedComponentOwner
import dagger.hilt.android.internal.managers.ServiceComponentManager
import injection.ServiceComponentImpl
import app.preferences.CallPreferences
import wallpaper.video.VideoWallpaperEngine

class MyWallpaperService2 : WallpaperService(),GeneratedComponentOwner<Any> {

    @Volatile
    private var componentManager: ServiceComponentManager? = null

    val lock = Any()
    private var injected = false
    lateinit var preferenceHelper: CallPreferences


    /**
     * Runs the component lookup at most once per instance, then calls WallpaperService.onCreate,
     * which the override below would otherwise skip.
     */
    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            preferenceHelper = (generatedComponent() as ServiceComponentImpl)
                .singletonComponent.callPreferencesProvider.get() as CallPreferences
        }
        super.onCreate()
    }


    /**
     * The unlocked null check keeps the common path lock-free; the volatile field and the second
     * check under the lock make sure only one manager is created.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }


    override fun onCreate() {
        injectIfNeeded()
    }


    override fun onCreateEngine(): Engine {
        // Reads the same live_wallpaper key as MyWallpaperService, so both services show the same
        // saved path.
        val pathImage = preferenceHelper.prefs.getString("live_wallpaper", null)
        return VideoWallpaperEngine(this, pathImage.orEmpty())
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

}
