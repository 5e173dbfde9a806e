/*
 * Constant string keys naming lock-screen values (last show time, item clicks and their mark,
 * wallpaper count, view style, wallpaper change interval and last change time) and news
 * full-screen values (last outside show time and the new-user safe period and its interval).
 */
package unnamed;

public interface LockScreenKeys {
    //锁屏上次展示时间
    String LOCK_SCREEN_LAST_SHOW_TIMES = "KEY_LOCK_SCREEN_LAST_SHOW_TIMES";
    /**
     * The click key and its mark key differ only by the _MARK suffix.
     */
    String LOCK_SCREEN_ITEM_CLICK_KEY = "KEY_LOCK_SCREEN_ITEM_CLICK";
    String LOCK_SCREEN_ITEM_CLICK_MARK_KEY = "KEY_LOCK_SCREEN_ITEM_CLICK_MARK";
    /**
     * Unlike the KEY_ prefixed values, this and the wallpaper keys are lowercase or mixed case.
     * The strings must match exactly wherever they are read.
     */
    String LOCK_SCREEN_WALLPAPER_COUNT = "lock_screen_wallpaper_count";
    //锁屏显示样式
    String LOCK_SCREEN_VIEW_STYLE = "lock_screen_view_style";
    //锁屏壁纸切换时间间隔
    String LOCK_SCREEN_WALLPAPER_CHANGE_INTERVAL = "lock_Screen_Wallpaper_Change_Interval";
    //锁屏壁纸上次切换时间
    String LOCK_SCREEN_WALLPAPER_LAST_CHANGE_TIME = "lock_screen_wallpaper_change_last_time_wallpaper";
    //全屏外循环上次展示时间
    String NEWS_FULL_OUTSIDE_LAST_SHOW_TIMES ="KEY_NEWS_FULL_OUTSIDE_LAST_SHOW_TIMES";
    //新用户安全期时间
    String NEWS_NEW_USER_SAFE_TIME ="KEY_NEWS_NEW_USER_SAFE_TIME";
    //新用户安全期时间间隔
    String NEWS_NEW_USER_SAFE_TIME_INTERVAL ="KEY_NEWS_NEW_USER_SAFE_TIME_INTERVAL";
}
