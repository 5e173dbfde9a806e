/*
 * Base for native ads that wrap a platform ad object of type T. The ad object and the optional
 * listener pass straight to NativeAd's constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 原生广告基类，视图注册为空实现
 */
public abstract class BaseNativeAd<T> extends NativeAd<T> {

    public BaseNativeAd(T originAd, @Nullable IAdListener adListener) {
        super(originAd, adListener);
    }

    /**
     * Both views are ignored; a subclass overrides this to attach click handling.
     */
    @Override
    public void doRegister(@NonNull ViewGroup clickAreaView, @NonNull View adView) {

    }

}
