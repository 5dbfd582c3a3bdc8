/*
 * Acts as the Hilt service component for the three wallpaper service injectors; it holds only the
 * singleton component and adds no bindings of its own.
 */
package app.bootstrap;

import wallpaper.video.LiveWallpaperServiceInjector;
import wallpaper.video.VideoWallpaperServiceInjector;
import wallpaper.video.WallpaperSetterServiceInjector;

public final class ServiceComponent implements VideoWallpaperServiceInjector, LiveWallpaperServiceInjector, WallpaperSetterServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    public final SingletonComponent singletonComponent;

    public ServiceComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
