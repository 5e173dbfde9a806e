/*
 * Routed activity that, once its source field is injected, shows a permission dialog; picking
 * option 1 stores source and asks the helper to request the live wallpaper with code 1000, while
 * any other choice shows a toast and closes. When that request returns, it reports a success event
 * with the stored source if the live wallpaper is now set, then finishes.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import unnamed.LiveWallpaperHelper;
import unnamed.PermissionManager;
import unnamed.RouterFacade;
import unnamed.StatisticsReporter2;
import unnamed.WallpaperRequester;
import unnamed.StringDecoder;

@Route(path = "/boost/OptimizationEngineActivity")
public class OptimizationEngineActivity extends AppCompatActivity {

    @Autowired
    public String source = StringDecoder.decode("");

    private static final int REQUEST_CODE_SET_WALLPAPER = 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the dialog callback reads source.
        RouterFacade.getInstance().inject(this);

        PermissionManager.requestPermissionsWithDialog(this,
                this::handleSelection, 1);
    }

    private void handleSelection(int index) {
        if (index == 1) {

            // Kept in a static so the value is still available when the result comes back in
            // onActivityResult.
            WallpaperRequester.wallpaperSource = source;
            LiveWallpaperHelper.getInstance().requestLiveWallpaper(this, 
                    REQUEST_CODE_SET_WALLPAPER);
        } else {
            ToastUtils.showShort(StringDecoder.decode(""));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            boolean success = LiveWallpaperHelper.getInstance().isLiveWallpaperSet(this);
            // 统计壁纸设置成功事件
            if (success) {
                StatisticsReporter2.reportEvent(StringDecoder.decode(""), 
                        WallpaperRequester.wallpaperSource);
            }
        }

        // Finishes on every result, whatever the request code or outcome.
        finish();
    }
}
