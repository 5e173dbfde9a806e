/*
 * Generic async result: success delivers a value plus its AdPlanDto, failure a message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public interface AdPlanCallback<T> {
    void onSuccess(T t, AdPlanDto curAdPlanDto);
    void onError(String msg);
}
