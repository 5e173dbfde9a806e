package unnamed;

/** Where the live-wallpaper request came from (read by the wallpaper screen's reports). */
public final class WallpaperRequester {

    public static String wallpaperSource = "";

    private WallpaperRequester() {
    }
}
