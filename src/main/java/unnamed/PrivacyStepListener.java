package unnamed;

/**
 * 隐私协议流程回调
 */
public interface PrivacyStepListener {

    /**
     * @param step 0 弹出协议，1 同意，2 不同意
     */
    void onPrivacyStep(int step);

    /** 隐私流程结束（已同意或无需弹出） */
    void onPrivacyFinish();
}
