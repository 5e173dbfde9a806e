package com.obraren.tool.launch;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.AuditModeManager;
import unnamed.DeviceActivateManager2;
import unnamed.PrivacyManager;
import unnamed.PrivacyStepListener;

/**
 * 启动页基类：隐私协议 → 激活（过审模式）请求 → doSomethingAfterAuditRequest(isAdmin)
 */
public abstract class BaseLaunchActivity extends FragmentActivity {

    /** 激活请求最长等待时间 */
    private static final long AUDIT_TIMEOUT_MILLIS = 3000L;
    /** 激活请求的事件：隐私协议已同意 */
    private static final int STATE_PRIVACY_AGREED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean auditDone;
    private final Runnable auditTimeout = () -> onAuditResult(AuditModeManager.getInstance().isAuditMode());

    /** 加载开屏广告 */
    public abstract void loadAd();

    /**
     * 隐私协议与过审结果都已就绪
     *
     * @param isAdmin 是否过审（审核）模式
     */
    public abstract void doSomethingAfterAuditRequest(boolean isAdmin);

    /** 检查隐私协议，同意后请求过审结果 */
    protected void checkPrivacy() {
        if (!SceneAdSdk.hasSdkInit()) {
            onAuditResult(AuditModeManager.getInstance().isAuditMode());
            return;
        }
        PrivacyManager.getInstance().checkPrivacy(this, new PrivacyStepListener() {
            @Override
            public void onPrivacyStep(int step) {
            }

            @Override
            public void onPrivacyFinish() {
                requestAudit();
            }
        });
    }

    private void requestAudit() {
        SceneAdParams params = SceneAdSdk.getParams();
        if (params == null || !params.isEnableInnerAttribution()) {
            onAuditResult(AuditModeManager.getInstance().isAuditMode());
            return;
        }
        handler.postDelayed(auditTimeout, AUDIT_TIMEOUT_MILLIS);
        DeviceActivateManager2.getInstance().fetchActivate(STATE_PRIVACY_AGREED, bean ->
                onAuditResult(bean != null && bean.code == 200 ? bean.status : AuditModeManager.getInstance().isAuditMode()));
    }

    private void onAuditResult(boolean isAdmin) {
        handler.post(() -> {
            if (auditDone || isFinishing()) return;
            auditDone = true;
            handler.removeCallbacks(auditTimeout);
            doSomethingAfterAuditRequest(isAdmin);
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
