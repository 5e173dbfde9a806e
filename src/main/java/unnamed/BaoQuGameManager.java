package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameManager {
    private static volatile BaoQuGameManager instance;
    private volatile BaoQuGameResponse gameResponse;
    private volatile float progress;
    private Context context;

    private BaoQuGameManager() {
        this.context = SceneAdSdk.getApplication();
    }

    public static BaoQuGameManager getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameManager.class) {
                if (instance == null) {
                    instance = new BaoQuGameManager();
                }
            }
        }
        return instance;
    }

    public void loadGame(ResultCallback3<BaoQuGameResponse> callback) {
        if (gameResponse != null && callback != null) {
            ResultDispatcher.success(callback, gameResponse);
        }
        fetchGameConfig(callback);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public BaoQuGameResponse getGameResponse() {
        return gameResponse;
    }

    public float getProgress() {
        return progress;
    }

    public void fetchGameConfig(ResultCallback3<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String url = baseUrl + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(response -> handleGameConfigResponse(callback, response))
                .Fail(error -> ResultDispatcher.fail(callback, error.getMessage()))
                .build()
                .request();
    }

    private void handleGameConfigResponse(ResultCallback3<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.fail(callback, "");
            return;
        }
        gameResponse = result;
        ResultDispatcher.success(callback, result);
    }

    public void fetchGameDetail(ResultCallback3<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String url = baseUrl + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(response -> handleGameDetailResponse(callback, response))
                .Fail(error -> ResultDispatcher.fail(callback, error.getMessage()))
                .build()
                .request();
    }

    private void handleGameDetailResponse(ResultCallback3<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.fail(callback, "");
            return;
        }
        gameResponse = result;
        ResultDispatcher.success(callback, result);
    }

    public void fetchGameInfo(ResultCallback3<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String url = baseUrl + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(response -> handleGameInfoResponse(callback, response))
                .Fail(error -> ResultDispatcher.fail(callback, error.getMessage()))
                .build()
                .request();
    }

    private void handleGameInfoResponse(ResultCallback3<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.fail(callback, "");
            return;
        }
        gameResponse = result;
        ResultDispatcher.success(callback, result);
    }

    public void fetchGameRank(ResultCallback3<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String url = baseUrl + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(response -> handleGameRankResponse(callback, response))
                .Fail(error -> ResultDispatcher.fail(callback, error.getMessage()))
                .build()
                .request();
    }

    private void handleGameRankResponse(ResultCallback3<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.fail(callback, "");
            return;
        }
        gameResponse = result;
        ResultDispatcher.success(callback, result);
    }

    public void fetchGameGift(ResultCallback3<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String url = baseUrl + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(response -> handleGameGiftResponse(callback, response))
                .Fail(error -> ResultDispatcher.fail(callback, error.getMessage()))
                .build()
                .request();
    }

    private void handleGameGiftResponse(ResultCallback3<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.fail(callback, "");
            return;
        }
        gameResponse = result;
        ResultDispatcher.success(callback, result);
    }

    public void saveFetchTime() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
    }

    public long getLastFetchTime() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return prefs.getLong(StringDecoder.decode(""), 0L);
    }

    public void saveUserId(String userId) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        prefs.edit().putString(StringDecoder.decode(""), userId).apply();
    }

    public String getSavedUserId() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return prefs.getString(StringDecoder.decode(""), null);
    }

    public void markGuideShown() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
    }

    public boolean isGuideShown() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void submitCredentials(String credential, String otp, ResultCallback3<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String url = baseUrl + StringDecoder.decode("") + StringDecoder.decode("");
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), credential);
            params.put(StringDecoder.decode(""), otp);
        } catch (JSONException e) {
            // ignored
        }
        NetRequest.requestBuilder(context)
                .Json(params)
                .Url(url)
                .Method(1)
                .Success(response -> handleSubmitResponse(callback, response))
                .Fail(error -> ResultDispatcher.fail(callback, error.getMessage()))
                .build()
                .request();
    }

    private void handleSubmitResponse(ResultCallback3<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.fail(callback, "");
            return;
        }
        gameResponse = result;
        ResultDispatcher.success(callback, result);
    }
}
