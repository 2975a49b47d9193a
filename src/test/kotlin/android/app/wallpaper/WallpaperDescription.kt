// Robolectric 4.18.1's WallpaperManager shadow names this class of Android 16, which SDK 35's android-all lacks;
// without it WallpaperManager can't load under Robolectric. Empty: the shadow only needs the name.
package android.app.wallpaper

class WallpaperDescription
