/*
 * Builds and sends one ad request as a JSON POST. requestAd fills an AdRequestBody with a single
 * ad slot, the caller's source id as app id, the page id, and a device description built from
 * Build, the screen, the network, the SIM operator and hashed device identifiers. The body is
 * serialized with fastjson and rebuilt as an org.json JSONObject for the request builder, then
 * sent through Volley with POST. The JSON reply is parsed into AdResponse and handed to
 * apiBack.onSuccess, and a Volley error reaches apiBack.onFail with its message. The getHost and
 * getFunName overrides supply the host and function name that BaseNetController asks for.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestController extends BaseNetController {


    /**
     * INSTANCE is created when this holder class is first loaded, which is on the first
     * getInstance call. The JVM's class initialization makes that creation happen once across
     * threads.
     */
    public static class ControllerHolder {
        private static final AdRequestController INSTANCE = new AdRequestController();

        private ControllerHolder() {
        }

        public static AdRequestController getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every caller shares the one instance held by ControllerHolder.
     */
    public static AdRequestController getInstance() {
        return ControllerHolder.getInstance();
    }


    /**
     * Private, so instances come only from the holder. The base controller gets the SDK's
     * application context.
     */
    private AdRequestController() {
        super(SceneAdSdk.getApplication());
    }

    /**
     * @param adSourceId       广告源id
     * @param adWorkerParams   入参
     * @param sourceType       广告类型
     * @param adSlotId         广告位id，按分隔符拆分为两部分
     * @param postId           页面位置id
     * @param apiBack          成功失败回调
     */
    public final void requestAd(String adSourceId, AdWorkerParams adWorkerParams,
                                AdSourceType sourceType,
                                String adSlotId,
                                String postId,
                                ResultCallback3<AdResponse> apiBack) {
        AdRequestBody adRequestBody = new AdRequestBody();
        AdRequestBody.AdSlot2 adSlot = new AdRequestBody.AdSlot2();
        // String.split treats the decoded separator as a regular expression. Only a result with at
        // least two parts sets the ids: with one part both ids keep their defaults, and any parts
        // after the second are dropped.
        String[] temp = adSlotId.split(StringDecoder.decode(""));
        if (temp.length > 1) {
            adSlot.primaryId = temp[0];
            adSlot.secondaryId = temp[1];
        }
        adSlot.fixedParam = StringDecoder.decode("");
        adSlot.fixedOption = StringDecoder.decode("");
        adSlot.fixedSetting = StringDecoder.decode("");
        // Only banners carry a size. Other source types send the slot without adSize.
        if (sourceType == AdSourceType.BANNER) {
            AdRequestBody.AdSlot2.AdSize adSize = new AdRequestBody.AdSlot2.AdSize();
            adSize.width = ScreenUtils.getAppScreenWidth();
            // The default is a 3:1 strip across the app width; for example, a width of 1080 gives
            // a height of 360.
            adSize.height = adSize.width / 3;
            if (adWorkerParams != null) {
                ViewGroup container = adWorkerParams.getBannerContainer();
                if (container != null){
                   int width =  container.getWidth();
                   int height =  container.getHeight();
                   // A container that has not been laid out yet reports 0. Its size therefore
                   // replaces the default only when both sides are positive.
                   if (width >0 && height >0){
                       adSize.width = width;
                       adSize.height = height;
                   }
                }
            }
            adSlot.adSize = adSize;

        }
        List<AdRequestBody.AdSlot2> adSlots = new ArrayList<>();
        adSlots.add(adSlot);
        adRequestBody.adSlots = adSlots;

        AdRequestBody.AppInfo appInfo = new AdRequestBody.AppInfo();
        appInfo.id = adSourceId;
        AdRequestBody.AppInfo.AppConfig appConfig = new AdRequestBody.AppInfo.AppConfig();
        appConfig.mode = 1;
        appInfo.config = appConfig;
        adRequestBody.app = appInfo;

        AdRequestBody.DeviceInfo deviceInfo = new AdRequestBody.DeviceInfo();
        deviceInfo.userAgent = Machine.getUserAgentWeb();
        deviceInfo.deviceType = 1;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.platform = StringDecoder.decode("");
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        int h = ScreenUtils.getScreenHeight();
        deviceInfo.screenHeight = h;
        int w = ScreenUtils.getAppScreenWidth();
        deviceInfo.screenWidth = w;
        deviceInfo.deviceTag = StringDecoder.decode("");
        String opt = PhoneUtils.getSimOperatorByMnc();
        // 先比较哈希值再比较字符串来确定运营商
        int carrierIndex = -1;
        // The switch on hashCode picks a candidate and equals confirms it, since different strings
        // can share a hash. An operator matching none of the three cases leaves carrierIndex at
        // -1, so carrier stays unset.
        switch (opt.hashCode()) {
            case 618596989:
                if (opt.equals(StringDecoder.decode(""))) {
                    carrierIndex = 0;
                }
                break;
            case 618663094:
                if (opt.equals(StringDecoder.decode(""))) {
                    carrierIndex = 1;
                }
                break;
            case 618558396:
                if (opt.equals(StringDecoder.decode(""))) {
                    carrierIndex = 2;
                }
                break;
            default:
                break;
        }
        switch (carrierIndex) {
            case 0:
                deviceInfo.carrier = StringDecoder.decode("");
                break;
            case 1:
                deviceInfo.carrier = StringDecoder.decode("");
                break;
            case 2:
                deviceInfo.carrier = StringDecoder.decode("");
                break;
            default:
                break;
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            deviceInfo.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            deviceInfo.connectionType = 9;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            deviceInfo.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            deviceInfo.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            deviceInfo.connectionType = 4;
        } else {
            // Any other network type, including no connection at all, maps to 0.
            deviceInfo.connectionType = 0;
        }
        deviceInfo.imei = Machine.getIMEI(SceneAdSdk.getApplication());

        String imei = Machine.getIMEI(SceneAdSdk.getApplication());

        // Hex SHA-1 and MD5 digests are added only for a non-empty IMEI; otherwise both hash
        // fields stay unset. The Android ID below follows the same rule.
        if (!TextUtils.isEmpty(imei)) {
            deviceInfo.imeiSha1 = EncryptUtils.encryptSHA1ToString(imei);
            deviceInfo.imeiMd5 = EncryptUtils.encryptMD5ToString(imei);
        }

        String androidId = NetSeverUtils.getAndroidId(SceneAdSdk.getApplication());

        if (!TextUtils.isEmpty(androidId)) {
            deviceInfo.androidIdSha1 = EncryptUtils.encryptSHA1ToString(androidId);
            deviceInfo.androidIdMd5 = EncryptUtils.encryptMD5ToString(androidId);
        }
        adRequestBody.device = deviceInfo;
        AdRequestBody.PageInfo pageInfo = new AdRequestBody.PageInfo();
        pageInfo.id = postId;
        adRequestBody.page = pageInfo;
        adRequestBody.requestType = 1;
        try {
            String url = getUrl(StringDecoder.decode(""));
            // fastjson turns the body into JSON text. That text is parsed again because the
            // builder's extras takes an org.json JSONObject.
            String jsonStr = JSON.toJSONString(adRequestBody);
            JSONObject jsonObj = new JSONObject(jsonStr);
            ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(mContext)
                    .url(url)
                    .extras(jsonObj)
                    .method(Request.Method.POST)
                    .successListener(response -> {
                // The Volley response object is turned back into text so that fastjson can map it
                // onto AdResponse before the callback sees it.
                AdResponse adResponse = JSON.parseObject(response.toString(), AdResponse.class);
                apiBack.onSuccess(adResponse);
            })
                    .errorListener(error ->
                            apiBack.onFail(error.getMessage()))
                    .build()).execute();
        } catch (JSONException e) {
        }
    }

    @Override
    public String getHost() {
        // The host that BaseNetController uses for this controller.
        return NetSeverUtils.getHost3();
    }

    @Override
    public String getFunName() {
        // The function name reported to BaseNetController.
        return StringDecoder.decode("");
    }

}
