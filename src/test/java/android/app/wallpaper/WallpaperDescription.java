package android.app.wallpaper;

/**
 * Test class-path stand-in for the API 36 class of this name. Robolectric 4.18.1's
 * ShadowWallpaperManager names it in its method signatures, and SDK 35's android-all lacks it, so
 * WallpaperManager cannot load without it (Gradle builds get it from the android.jar stubs).
 */
public final class WallpaperDescription {
}
