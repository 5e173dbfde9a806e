package unnamed;

import androidx.annotation.Nullable;

import com.umeng.union.UMNativeAD;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 友盟联盟原生广告数据
 */
public class NativeAdWrapper extends NativeAd<UMNativeAD> {

    public NativeAdWrapper(UMNativeAD nativeAD, @Nullable IAdListener adListener) {
        super(nativeAD, adListener);
    }
}
