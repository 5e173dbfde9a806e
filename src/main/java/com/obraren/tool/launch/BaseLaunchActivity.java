package com.obraren.tool.launch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.AuditModeManager;
import unnamed.DeviceActivateManager2;
import unnamed.PrivacyManager;
import unnamed.PrivacyStepListener;
import unnamed.RouterFacade;

/**
 * 启动页基类：隐私协议 → 激活（过审模式）请求 → doSomethingAfterAuditRequest(isAdmin)；不同意隐私协议则结束启动
 */
public abstract class BaseLaunchActivity extends FragmentActivity {

    /** 激活请求最长等待时间 */
    private static final long AUDIT_TIMEOUT_MILLIS = 3000L;
    /** 激活请求的事件：隐私协议已同意 */
    private static final int STATE_PRIVACY_AGREED = 4;
    /** 隐私流程：不同意 */
    private static final int STEP_PRIVACY_REFUSED = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean auditDone;
    private final Runnable auditTimeout = () -> onAuditResult(AuditModeManager.getInstance().isAuditMode());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterFacade.getInstance().inject(this);
    }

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
                if (step == STEP_PRIVACY_REFUSED) {
                    finish();
                }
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
