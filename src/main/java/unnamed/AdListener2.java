package unnamed;

import com.obraren.sceneadsdk.adcore.core.IAdListener2;

/**
 * 带展示失败原因的广告回调
 */
public interface AdListener2 extends IAdListener2 {
}
