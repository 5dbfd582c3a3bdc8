package support

/** The wallpaper services' names for the injectors that the service component implements. */
typealias WallpaperServiceEntryPoint = wallpaper.video.VideoWallpaperServiceInjector
typealias WallpaperService2EntryPoint = wallpaper.video.LiveWallpaperServiceInjector
