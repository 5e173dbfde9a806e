/*
 * Picks an AdLoader for one ad source and ad item. Only one source type, compared with a decoded
 * string, is handled. Within it, the item's ad type from 1 to 4 selects the loader class, and
 * every loader gets the same six arguments. Any other source type or ad type returns null, so
 * callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adItem,
                                          IAdListener adListener, AdWorkerParams adWorkerParams, String className) {

        // A null source or item gets a fallback value instead of throwing. An ad type of -1
        // matches no case below, so a null item ends in null.
        final String sourceType =(adSource!= null)?adSource.getSourceType():("");
        final int adType =(adItem!=null)?adItem.getAdType():-1;
        int matchIndex = sourceType.equals(StringDecoder.decode("YlFTVVlb")) ? 0 : -1;
        switch(matchIndex){
            case 0:
                switch (adType) {
                    case 1:
                        return new TypeOneAdLoader(context, adSource, adItem, adListener, adWorkerParams, className);
                    case 2:
                        return new TypeTwoAdLoader(context, adSource, adItem, adListener, adWorkerParams, className);
                    case 3:
                        return  new SigmobInterstitialAdWorker(context, adSource, adItem, adListener, adWorkerParams, className);
                    case 4:
                        return  new TypeFourAdLoader(context, adSource, adItem, adListener, adWorkerParams, className);
                }
        }
        return null;
    }
}
