package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper manager shadow names this Android 16 class, which the SDK 35
 * android-all jar lacks; this empty class lets the shadow load in tests.
 */
public final class WallpaperDescription {
}
