/*
 * Adapts a NativeAdObject to the NativeAd result type, reading the title, description, icon,
 * banner image and button text directly from the wrapped object. Listener events go to both the
 * supplied listener and a fixed extra listener through a proxy. doRegister links the ad view to
 * the object's show and click callbacks, which become notifyAdShow and notifyAdClick calls.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWithListeners extends NativeAd<NativeAdObject> {

    private final IAdListener extraListener;// 额外添加的监听器

    public NativeAdWithListeners(NativeAdObject nativeAdObject, @Nullable IAdListener mainListener, IAdListener extraListener) {
        super(nativeAdObject, mainListener);
        this.extraListener = extraListener;
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        // Every listener set here is wrapped together with extraListener, so the extra listener
        // cannot be replaced or left out. The new listener goes first, and it is added even when
        // it is null.
        List<IAdListener> listeners = new ArrayList<>();
        listeners.add(adListener);
        listeners.add(extraListener);
        super.setAdListener(new SimpleAdListenerProxy(listeners));
    }

    @Override
    public void doRegister(@Nullable ViewGroup parent, @NonNull View view) {
        // The object's show and click callbacks are turned into this class's notifications, so
        // impression and click reporting depend on this registration.
        mNativeAdObj.registerView(view, new NativeAdObject.NativeAdListener() {
            @Override
            public void onShow() {
                notifyAdShow();
            }

            @Override
            public void onAdClicked() {
                notifyAdClick();
            }
        });
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getAdTagUrl();
    }

    @Override
    public String getBtnText() {
        String btnText = mNativeAdObj.getBtnText();
        // A decoded default stands in when the object's button text is null or empty.
        return TextUtils.isEmpty(btnText) ? StringDecoder.decode("") : btnText;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getSubTitle();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list always holds exactly one element, the banner URL, and that element is null when
        // the object has no banner URL.
        List<String> imagList = new ArrayList<>();
        imagList.add(mNativeAdObj.getBannerUrl());
        return imagList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSourceName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isApp();
    }
}
