package unnamed;

import android.content.Context;

/**
 * SDK 实例获取工具类
 *
 * 提供获取 SDK 核心实例的静态方法。
 */
public class SdkInstanceProvider {

    /**
     * 获取 SDK 实例
     *
     * @param context Android 上下文
     * @return SDK 实例
     */
    public static AdSdkComponent getSdkInstance(Context context) {
        return AdSdkComponent.from(context).getComponent();
    }

}
