package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 图片加载监听
 */
public interface ImageLoadListener {
    /**
     * 图片开始加载
     *
     * @param imageUri 图片url
     * @param view 图片view
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * 图片加载失败
     *
     * @param imageUri 图片url
     * @param view 图片view
     * @param failReason 错误信息
     */
    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    /**
     * 图片加载成功
     *
     * @param imageUri 图片url
     * @param view 图片view
     * @param loadedImage bitmap
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * 图片加载被取消
     * @param imageUri 图片url
     * @param view 图片view
     */
    void onLoadingCancelled(String imageUri, View view);
}
