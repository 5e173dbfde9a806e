/*
 * Parameters built from a NativeAd. With a non-null ad, its title, package name, icon URL and
 * source type are copied once at construction, and a null ad leaves them unset.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class NativeAdItem extends BaseParams<NativeAd<?>> {
    /**
     * 广告来源
     */
    private String sourceType;

    public NativeAdItem(NativeAd<?> ad) {
        super(ad);
        if (ad != null) {
            title = ad.getTitle();
            packageName = ad.getPackageName();
            iconUrl = ad.getIconUrl();
            sourceType = ad.getSourceType();
        }
    }


    @Override
    public String getSourceType() {
        return sourceType;
    }
}
