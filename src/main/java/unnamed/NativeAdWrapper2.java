/*
 * Presents an ImageAdItem as a NativeAd. The item's image serves as the icon and as the single
 * entry of the image list, and its label serves as both title and source. Button text, description
 * and advanced view are null, the tag is 0, and isIsApp returns false. doRegister binds only the
 * click view and then reports the impression through notifyAdShow; the container argument goes
 * unused, and unregistering does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class  NativeAdWrapper2 extends  NativeAd<ImageAdItem> {
    public NativeAdWrapper2(ImageAdItem obj , @Nullable IAdListener listener) {
        super(obj, listener);
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getImage();
    }

    @Override
    public List<String> getImageUrlList() {
        // A new list is built on every call and always holds exactly one element, whatever
        // getImage() returns.
        List<String> imagesUrl = new ArrayList<>();
        imagesUrl.add(  mNativeAdObj.getImage());
        return imagesUrl;
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        mNativeAdObj.bindView( clickView);
        notifyAdShow();
    }

    @Override
    public void unRegisterView() {

    }
}
