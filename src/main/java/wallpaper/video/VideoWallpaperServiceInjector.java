package wallpaper.video;

/** Marks a component that can inject this screen or service. */
public interface VideoWallpaperServiceInjector {
}
