/*
 * Holds an offer's name, URL, app id and type. toJson puts only the app id and type into a
 * JSONObject, under keys produced by StringDecoder; name and URL are reachable only through the
 * getters.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AppOfferType
 */
public class OfferParams {

    private String offerName;
    private String offerUrl;
    private String appId;
    /**
     * Values set later through setOfferType are meant to be constants of the AppOfferType
     * annotation, which lint checks at call sites.
     */
    private String offerType = StringDecoder.decode("");

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null appId leaves this key out, since JSONObject.put with a null value removes the
            // mapping.
            jsonObject.put(StringDecoder.decode(""), appId);
            jsonObject.put(StringDecoder.decode(""), offerType);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }

        return jsonObject;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOfferType(@AppOfferType String offerType) {
        this.offerType = offerType;
    }
}
