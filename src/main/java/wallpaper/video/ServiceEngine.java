/*
 * service.super() makes the given service the engine's enclosing instance, so each engine belongs
 * to the service passed in.
 */
package wallpaper.video;

import android.service.wallpaper.WallpaperService;

/**
 * Lets a top-level class be a wallpaper engine: WallpaperService.Engine is an inner class, and
 * only Java can name its service when calling its constructor.
 */
public abstract class ServiceEngine extends WallpaperService.Engine {
    protected ServiceEngine(WallpaperService service) {
        service.super();
    }
}
