/*
 * Initializes a mini-game SDK and then launches games or the game center through it. init checks
 * the SceneAdSdk parameters, then waits on a background thread for two parallel requests: the ad
 * position config and the game load result. It stores their results in static fields, builds a
 * GameConfig from them and hands it to BqGameSdk. Completion and failure callbacks are posted to
 * the UI thread. startGame chains init and launchGame, and launchGame reports each launch to
 * StatisticsManager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BqGameLauncher {
    /**
     * Set to true only after the background init has configured the SDK. init checks it to return
     * early, and configureSdk checks it to skip a repeat configuration.
     */
    private static volatile boolean isInitialized = false;
    /**
     * Id of the game last opened directly. launchGame resets it to null whenever it opens the game
     * center instead, and the play listener reads it.
     */
    private static String currentGameId;
    /**
     * Copied from the game load result and written into GameConfig.
     */
    private static boolean exitPopupSwitch;
    private static final String TAG = StringDecoder.decode("");

    /**
     * launchGame runs only from init's onComplete, on the UI thread, so a failed init launches
     * nothing.
     */
    public static void startGame(final Application application,final String gameId, final SceneAdPath path){
        init(application, new GameInitCallback() {
            @Override
            public void onComplete() {
                launchGame(application,gameId,path);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Written from the config request callback and read on the init thread after the latch;
     * volatile makes that write visible there.
     */
    private static volatile PositionConfigBean positionConfig;

    /**
     * 初始化豹趣游戏
     */
    public static synchronized void init(final Application application, GameInitCallback gameInitCallback) {
        // A repeat call completes at once, but still posts the callback to the UI thread rather
        // than calling it inline.
        if (isInitialized) {
            postCompleteCallback(gameInitCallback);
            return;
        }

        try {
            // Missing SDK parameters, host or app id throw here, and the catch below turns them
            // into an onFail carrying the exception message.
            if (SceneAdSdk.getParams() == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            String appHost = SceneAdSdk.getParams().getBQGameAppHost();
            String appId = SceneAdSdk.getParams().getBQGameAppid();
            if (TextUtils.isEmpty(appHost) || TextUtils.isEmpty(appId)) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            AdSource adSource = AdSourceManager.getInstance().getAdSource(StringDecoder.decode(""));
            // The ad source is initialized on demand when it exists but is not ready yet; a
            // missing source is skipped.
            if (adSource != null && !adSource.isReady()) {
                adSource.init(application, SceneAdSdk.getParams());//可能此时尚未初始化
            }

            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The count of 2 covers the config request and the game load. Each one
                    // decrements on success and on error alike, so await returns once both have
                    // answered either way.
                    CountDownLatch countDownLatch = new CountDownLatch(2);
                    AdConfigManager.getInstance(application).requestConfig(StringDecoder.decode(""), StringDecoder.decode(""), new AdListener() {

                        @Override
                        public void onError(int code, String message) {
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onSuccess(PositionConfigBean positionConfigBean) {
                            setPositionConfig(positionConfigBean);
                            countDownLatch.countDown();
                        }
                    });

                    BaoQuGameManager.getInstance().loadGame(new ResultCallback3<BaoQuGameResponse>() {
                        @Override
                        public void onSuccess(BaoQuGameResponse result) {
                            setExitPopupSwitch(result.isExitPopupSwitch());
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFail(String errMsg) {
                            countDownLatch.countDown();
                        }
                    });

                    try {
                        // If the thread is interrupted, the wait ends early and init still goes on
                        // with whatever config and switch values have been stored by then.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Order matters here. configureSdk returns early once isInitialized is true,
                    // so the SDK must be configured before setInitialized(true). The flag is
                    // raised only after the completion callback has been posted.
                    applyPositionConfig(application, getPositionConfig());
                    onInitComplete(gameInitCallback);
                    setInitialized(true);
                }
            });
        } catch (Exception e) {
            postFailCallback(gameInitCallback,e);
            e.printStackTrace();
        }
    }

    /**
     * These setters return the value they just stored.
     */
    public static boolean setExitPopupSwitch(boolean isUnRewardVideoExitPopupShow) {
        exitPopupSwitch = isUnRewardVideoExitPopupShow;
        return exitPopupSwitch;
    }

    public static void onInitComplete(GameInitCallback gameInitCallback) {
        postCompleteCallback(gameInitCallback);
    }

    public static boolean setInitialized(boolean initialized) {
        isInitialized = initialized;
        return isInitialized;
    }

    public static PositionConfigBean setPositionConfig(PositionConfigBean positionConfigBean) {
        positionConfig = positionConfigBean;
        return positionConfig;
    }

    public static PositionConfigBean getPositionConfig(){
        return positionConfig;
    }


    /**
     * Passes straight through to configureSdk.
     */
    public static void applyPositionConfig(Application application, PositionConfigBean positionConfig) {
        configureSdk(application,positionConfig);
    }

    private static void configureSdk(Application application,PositionConfigBean positionConfig) {
        if (isInitialized) {
            return;
        }
        // The switch comes from the game load result; the app id and host come from the SceneAdSdk
        // parameters.
        GameConfig config = new GameConfig();
        config.setExitPopupSwitch(exitPopupSwitch);
        config.setAppId(SceneAdSdk.getParams().getBQGameAppid());
        config.setAppHost(SceneAdSdk.getParams().getBQGameAppHost());

        GameConfig.AdIdRegistry registry = new GameConfig.AdIdRegistry();
        // Each item is sorted into the registry by ad type: 1 to video, 2 to interstitial, 4 to
        // both banner and native, 5 to splash, and 15 to both draw and feed. Null items and any
        // other type are ignored, and a null config leaves the registry empty.
        if (positionConfig != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                if (item == null) {
                    continue;
                }
                String adId = item.getAdId();
                switch (item.getAdType()) {
                    case 1:
                        registry.addVideoId(adId);
                        break;
                    case 2:
                        registry.addInterstitialId(adId);
                        break;
                    case 4:
                        registry.addBannerId(adId);
                        registry.addNativeId(adId);
                        break;
                    case 5:
                        registry.addSplashId(adId);
                        break;
                    case 15:
                        registry.addDrawId(adId);
                        registry.addFeedId(adId);
                        break;
                }
            }
        }
        config.setAdIdRegistry(registry);
        BqGameSdk.init(application, config, new GameSdkCallback(), SceneAdSdk.isDebug());
        // Each SDK event is logged and forwarded to StatisticsManager; a JSONException skips only
        // the statistics report.
        BqGameSdk.setEventListener(new GameEventListener() {
            @Override
            public void onEvent(String eventName, String params) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + eventName + StringDecoder.decode("")+ params);
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""),params);
                    json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                    StatisticsManager.getIns(application).doMiniGameEven(StringDecoder.decode(""),json);

                } catch (JSONException e) {

                }
            }
        });
        BqGameSdk.setPlayListener(new GamePlayListener() {

            @Override
            public void onPlayEnd(String data, int leisureTime) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+ data + StringDecoder.decode("")+leisureTime);
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""),leisureTime);
                    json.put(StringDecoder.decode(""),data);
                    // The play report records one of two fixed values, depending on whether the
                    // last launch opened a game directly.
                    if (getCurrentGameId() != null) {
                        json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                    } else {
                        json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                    }

                    StatisticsManager.getIns(application).doPlayMiniGameEven(StringDecoder.decode(""),json);

                } catch (JSONException e) {

                }

                // The user id in data is saved only when data is non-empty and leisureTime is
                // above 60; for example, 61 saves it and 60 does not.
                if (!TextUtils.isEmpty(data) && leisureTime > 60) {
                    BaoQuGameManager.getInstance().saveUserId(data);
                }
            }
        });
    }

    /**
     * Both post helpers run on the UI thread and skip a null callback.
     */
    private static void postFailCallback(GameInitCallback gameInitCallback, Exception e) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (gameInitCallback != null) {
                    gameInitCallback.onFail(e.getMessage());
                }
            }
        });
    }

    private static void postCompleteCallback(GameInitCallback gameInitCallback) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (gameInitCallback != null) {
                    gameInitCallback.onComplete();
                }
            }
        });
    }



    public static String getCurrentGameId() {
        return currentGameId;
    }

    /**
     * 启动游戏中心
     *
     * @param gameId 可用时直接拉起该游戏
     */
    public static void launchGame(Context context,String gameId,SceneAdPath scenePath) {
        // Below API level 21, only a toast is shown and nothing starts.
        if (Build.VERSION.SDK_INT < 21) {
            ToastUtils.showSingleToast(context, StringDecoder.decode(""));
            return;
        }
        try {
            // If the SDK is not initialized, the error is logged and the launch is dropped.
            BqGameSdk.ensureInitialized();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return;
        }
        // Cleared first so that a game center launch leaves no stale id behind.
        currentGameId = null;
        // A non-empty id whose game is ready opens that game directly; anything else opens
        // BqGameActivity.
        if (!TextUtils.isEmpty(gameId) && BqGameSdk.isGameReady(gameId)) {
            BqGameSdk.prepareGame(gameId);
            currentGameId = gameId;
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                json.put(StringDecoder.decode(""),gameId);
                json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                StatisticsManager.getIns(context).doMiniGameEven(StringDecoder.decode(""),json);
            } catch (JSONException e) {
            }
        } else {
            Intent activityIntent = new Intent(context, BqGameActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context, such as
            // the Application passed in by startGame.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.putExtra(StringDecoder.decode(""),scenePath);
            AppUtils.startActivitySafely(context,activityIntent);
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""),StringDecoder.decode(""));
                StatisticsManager.getIns(context).doMiniGameEven(StringDecoder.decode(""),json);
            } catch (JSONException e) {

            }
        }
    }
}
