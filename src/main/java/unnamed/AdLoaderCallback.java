/*
 * Callback told when an ad load begins and when an AdLoader finishes loading.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdLoaderCallback {
   void onAdLoaded(AdLoader adLoader);

   void onLoadStart();
}
