package unnamed;

/**
 * 广告事件处理结果回调（AdEventListener.handle 完成后通知）
 */
public interface AdEventData {
    void onSuccess(int type);

    void onFail(String msg);
}
