/*
 * Starts pre-downloads through AdDownloadManager. On devices reporting SDK 24 or higher it
 * requests a PreloadConfig and filters it into download entities. If any remain, they are enqueued
 * at a fixed priority on the global worker thread after a delay. Lower versions and failed config
 * requests are only logged.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.List;

/**
 * 预下载调度器
 *
 */
public class PreloadScheduler {

    public static final int MIN_ANDROID_SDK = 24;
    /**
     * Passed with every preload batch to enqueueDownloads.
     */
    private static final int PRELOAD_PRIORITY = 3;
    // 延迟30秒开始预加载
    private static final int PRELOAD_DELAY_MS = 3 * 10 * 1000;

    public static void preload(final Context context) {
        // A version below MIN_ANDROID_SDK, such as 23, is logged and the method returns before any
        // config request.
        final int androidSdk = PreloadSettings.getSdkVersion(context);
        if (androidSdk < MIN_ANDROID_SDK) {
            LogUtils.logw(null, StringDecoder.decode("") + androidSdk);
            return;
        }

        PreloadConfigLoader.getInstance().requestConfig(context, new ResultCallback3<PreloadConfig>() {
            @Override
            public void onSuccess(PreloadConfig result) {
                List entities = PreloadFilter.filter(result);
                LogUtils.logi(null, StringDecoder.decode("") + entities.size());

                // An empty filter result schedules nothing.
                if (entities.size() > 0) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    // Enqueuing happens 30000 ms later on the global worker thread, using the list
                    // captured at this point.
                    ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                        AdDownloadManager.getInstance(context).enqueueDownloads(entities, PRELOAD_PRIORITY);
                    }, PRELOAD_DELAY_MS);
                } else {
                    LogUtils.logi(null, StringDecoder.decode(""));
                }
            }

            @Override
            public void onFail(String reason) {
                LogUtils.logi(null, StringDecoder.decode("") + reason);
            }
        });
    }
}
