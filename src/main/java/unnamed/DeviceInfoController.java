/*
 * Builds an ad request describing one slot, the host app and the device, and POSTs it through
 * Volley. The reply is parsed into a BidResponse for the caller's callback. The controller is a
 * single instance built on the SDK application context. postAppInfo fills three parts of an
 * AdConfigRequest in turn: a one-item slot list, app metadata, and device data that includes raw
 * and hashed identifiers. It then serialises the whole object with fastjson and converts it to an
 * org.json JSONObject, because the request builder's extras take that type.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoController extends BaseNetController {

    private DeviceInfoController() {
        super(SceneAdSdk.getApplication());
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialised, which the JVM
     * does once and thread-safely.
     */
    public static class SingletonHolder{
        private static final DeviceInfoController INSTANCE = new DeviceInfoController();

        private SingletonHolder() {
        }

        public static DeviceInfoController getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceInfoController getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public String getFunName() {
        return null;
    }

    public final void postAppInfo(String appId,String adType,final ResultCallback3<BidResponse> callback){
        AdConfigRequest adConfigRequest = new AdConfigRequest();
        AdConfigRequest.AppItem appItem = new AdConfigRequest.AppItem();
        // adType is stored as the slot id, and the list sent holds exactly this one item.
        appItem.slotId = adType;
        appItem.tag = StringDecoder.decode("");
        appItem.pageId = StringDecoder.decode("");
        appItem.blockId = StringDecoder.decode("");
        List<AdConfigRequest.AppItem> appItems = new ArrayList<>();
        appItems.add(appItem);
        adConfigRequest.appItems = appItems;

        AdConfigRequest.AppInfo appInfo = new AdConfigRequest.AppInfo();
        appInfo.appName = AppUtils.getAppName();
        appInfo.platform = 1;
        appInfo.appVersion = AppUtils.getAppVersionName();
        appInfo.packageName = AppUtils.getAppPackageName();
        appInfo.appId = appId;
        adConfigRequest.appInfo = appInfo;

        AdConfigRequest.DeviceInfo deviceInfo = new AdConfigRequest.DeviceInfo();
        deviceInfo.deviceType = 1;
        deviceInfo.language = StringDecoder.decode("");
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.userAgent = Machine.getUserAgentWeb();
        deviceInfo.carrier = StringDecoder.decode("");
        // The SIM operator string is compared against three decoded values in turn. If none
        // matches, operator is left unset.
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        if (simOperator.equals(StringDecoder.decode(""))) {
            deviceInfo.operator = StringDecoder.decode("");
        } else if (simOperator.equals(StringDecoder.decode(""))) {
            deviceInfo.operator = StringDecoder.decode("");
        } else if (simOperator.equals(StringDecoder.decode(""))) {
            deviceInfo.operator = StringDecoder.decode("");
        }
        // Network types map to codes as follows: ethernet 101, wifi 100, and 2G, 3G and 4G to 2, 3
        // and 4. Any other type maps to 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if(networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET){
            deviceInfo.connectionType = 101;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            deviceInfo.connectionType = 100;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_2G){
            deviceInfo.connectionType = 2;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_3G){
            deviceInfo.connectionType = 3;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_4G){
            deviceInfo.connectionType = 4;
        }else {
            deviceInfo.connectionType = 0;
        }
        // Each device identifier is stored twice, once raw and once after HashUtils.hash, in
        // separate fields of the same request.
        deviceInfo.imeiRaw= Machine.getIMEI(SceneAdSdk.getApplication());
        deviceInfo.imei= HashUtils.hash(deviceInfo.imeiRaw);
        deviceInfo.oaidRaw = SceneAdSdk.getMdidInfo().getOaid();
        deviceInfo.oaid= HashUtils.hash(deviceInfo.oaidRaw);
        deviceInfo.androidIdRaw = Machine.getAndroidId(SceneAdSdk.getApplication());
        deviceInfo.androidId= HashUtils.hash(deviceInfo.androidIdRaw);
        deviceInfo.screenWidth = ScreenUtils.getScreenWidth();
        deviceInfo.screenHeight = ScreenUtils.getScreenHeight();
        // screenHeightPx receives the same value as screenHeight.
        deviceInfo.screenHeightPx = ScreenUtils.getScreenHeight();
        deviceInfo.appScreenWidth = ScreenUtils.getAppScreenWidth();
        adConfigRequest.deviceInfo = deviceInfo;

        String address = NetSeverUtils.getUrl(NetSeverUtils.getHost3(),StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // If this conversion throws a JSONException, it is swallowed, no request is sent and
            // the callback is never called.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(adConfigRequest));
            JsonRequestBuilder.newBuilder(mContext)
                    .url(address)
                    .extras(jsonObject)
                    .method(Request.Method.POST)
                    .successListener((Response.Listener<JSONObject>) response -> callback.onSuccess(JSON.parseObject(response.toString(),BidResponse.class)))
                    .errorListener((VolleyError error) -> callback.onFail(error.getMessage()))
                    .build()
                    .execute();
        } catch (JSONException ignored) {}
    }
}
