package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class LiveWallpaperHelper {
    private Bitmap defaultPreview;
    private int screenHeight = ScreenUtils.getScreenHeight();
    private int screenWidth = ScreenUtils.getScreenWidth();
    private Bitmap wallpaperBitmap;
    private boolean pickerOpened;

    private LiveWallpaperHelper() {
    }

    public static LiveWallpaperHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(200)) {
            if (task.baseActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(task.id, 0);
                am.moveTaskToFront(task.id, 0);
                am.moveTaskToFront(task.id, 0);
                am.moveTaskToFront(task.id, 0);
                return;
            }
        }
    }

    public void resumeIfPending(Context context) {
        if (this.pickerOpened) {
            this.pickerOpened = false;
            bringAppToFront(context);
        }
    }

    public Bitmap getWallpaperBitmap() {
        return this.wallpaperBitmap;
    }

    public Bitmap getDefaultPreview() {
        return this.defaultPreview;
    }

    public void refreshScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getRealSize(size);
        this.screenWidth = size.x;
        this.screenHeight = size.y;
        loadDefaultPreview(context);
        cacheWallpaper(context);
    }

    public boolean isLiveWallpaperSet(Context context) {
        WallpaperManager wm = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));
        if (wm == null) {
            return false;
        }
        WallpaperInfo info = wm.getWallpaperInfo();
        if (info == null || !context.getPackageName().equals(info.getPackageName())) {
            return false;
        }
        return true;
    }

    public void requestLiveWallpaper(Activity activity, int requestCode) {
        if (isLiveWallpaperSet(activity)) {
            return;
        }
        if (this.defaultPreview == null) {
            loadDefaultPreview(activity);
        }
        try {
            this.pickerOpened = true;
            cacheWallpaper(activity);
            Intent intent = new Intent();
            intent.addFlags(8388608);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getName()));
            List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(intent, 65536);
            if (RomUtils.isOppo() && apps.size() > 1) {
                ActivityInfo activityInfo = apps.get(1).activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            }
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                activity.setResult(-1);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void cacheWallpaper(Context context) {
        File cacheFile = context.getFileStreamPath(StringDecoder.decode(""));
        WallpaperManager wm = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));
        if (wm != null) {
            try {
                Drawable drawable = wm.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
                    this.wallpaperBitmap = ThumbnailUtils.extractThumbnail(srcBitmap, this.screenWidth, this.screenHeight);
                }
            } catch (Exception ignore) {
            }
        }
        if (this.wallpaperBitmap == null && cacheFile.exists()) {
            this.wallpaperBitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
        }
        if (this.wallpaperBitmap == null) {
            this.wallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wall_preview_1);
        }
        FileOutputStream fos2 = null;
        try {
            fos2 = new FileOutputStream(cacheFile);
            this.wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos2);
            try {
                fos2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            if (fos2 != null) {
                try {
                    fos2.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fos2 != null) {
                try {
                    fos2.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
    }

    private void loadDefaultPreview(Context context) {
        this.defaultPreview = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wall_preview_1);
        this.defaultPreview = ThumbnailUtils.extractThumbnail(this.defaultPreview, this.screenWidth, this.screenHeight);
    }

    public static class InstanceHolder {
        private static final LiveWallpaperHelper sInstance = new LiveWallpaperHelper();

        private InstanceHolder() {
        }

        public static LiveWallpaperHelper getInstance() {
            return sInstance;
        }
    }
}
