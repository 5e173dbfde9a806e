package unnamed;

/**
 * 开屏广告流程结束（广告关闭、失败或超时）
 */
public interface FinishAdCallback {

    void finishAd();
}
