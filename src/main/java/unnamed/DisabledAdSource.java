/*
 * Inert ad source: it reports itself ready, does nothing on init, and never caches or treats any
 * ad type as video.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

public class DisabledAdSource extends AdSource {
   @Override
   public String getSourceType() {
      // The source type string comes from StringDecoder rather than a literal.
      return StringDecoder.decode("");
   }

   @Override
   public void init(Context context, SceneAdParams params) {
   }

   @Override
   public boolean isReady() {
      // Ready at once, because init performs no setup.
      return true;
   }

   @Override
   public boolean canCache(int adType) {
      return false;
   }

   @Override
   public boolean isVideoAd(int adType) {
      return false;
   }
}
