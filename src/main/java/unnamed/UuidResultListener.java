package unnamed;

import com.sdk.engine.UUIDType;

/**
 * 获取UUID结果回调
 */
public interface UuidResultListener {

    /**
     * 获取UUID结果回调
     * @param anInt UUID类型
     * @param id ID值
     */
    void onResult(@UUIDType int anInt, String id);
}
