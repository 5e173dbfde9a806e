/*
 * Counts calls to reset, keeps the count in an MMKV store and reports each new value as a string
 * to the callback. The count is read from the store when the object is created. reset increments
 * it under a write lock. It skips counting once more than a day has passed since the user
 * attribution time given by IUserService. loadEcpm does nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VisitCounter implements AdLoadCallbackHolder {

   private static final String tag = StringDecoder.decode("");
   private static final String logPrefix = StringDecoder.decode("");
   private static final String countKey = StringDecoder.decode("");

   private final MMKV store = MultiProcessMmkv.getMmkv(StringDecoder.decode(""));
   private final ReadWriteLock lock = new ReentrantReadWriteLock();
   /**
    * Restored from the store when the instance is built, with 0 as the default.
    */
   private int count = store.getInt(StringDecoder.decode(""), 0);


   @Override
   public int getSceneType() {
      return 10030;
   }

   @Override
   public void loadEcpm(AdLoader loader, LoadResultListener callback) {

   }

   @Override
   public void reset(LoadResultListener callback) {
      IUserService userService = ModuleService.getService(IUserService.class);
      // With no user service, the day check is skipped and the count always increments.
      if(userService!=null){
         long time = userService.getUserAttributionTime();
         long now = System.currentTimeMillis();
         long ret = now - time;
         // 超过一天不再计数
         if(ret > 24 * 60 * 60 * 1000l){
            LogUtils.logd(tag, StringDecoder.decode(""));
            return;
         }
      }
      // The write lock makes the increment, callback and store write one step per caller, so two
      // threads cannot report the same number.
      lock.writeLock().lock();
      try {
         count++;
         LogUtils.logd(tag, StringDecoder.decode("") + count);
         // The callback runs before the value is stored. If it throws, the store write is skipped,
         // but finally still releases the lock.
         callback.onResult(String.valueOf(count));
         store.encode(countKey, count);
      } finally {
         lock.writeLock().unlock();
      }
   }
}
