package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

/**
 * 穿山甲开屏"点睛"：开屏结束后把开屏视图缩到屏幕右下角的小窗继续展示
 */
public final class ClickEyeManager {

    private static final float SCALE = 0.3f;
    private static final int MARGIN = 16;
    private static final long DURATION = 300;

    private static volatile ClickEyeManager instance;

    private TTSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean supportSplashClickEye;

    public interface ClickEyeAnimationCallback {
        void onAnimationStart(int top);

        void onAnimationEnd();
    }

    private ClickEyeManager() {
    }

    public static ClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (ClickEyeManager.class) {
                if (instance == null) {
                    instance = new ClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setSupportSplashClickEye(boolean support) {
        supportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public void clearSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * 把开屏视图从原父容器移到 rootView，缩放平移到右下角
     *
     * @return 小窗容器，没有开屏视图时为 null
     */
    public View startSplashClickEyeAnimation(View splash, ViewGroup parent, ViewGroup rootView, ClickEyeAnimationCallback callback) {
        if (splash == null || rootView == null) {
            return null;
        }
        int width = splash.getWidth() > 0 ? splash.getWidth() : rootView.getWidth();
        int height = splash.getHeight() > 0 ? splash.getHeight() : rootView.getHeight();
        TTSplashUtil.removeFromParent(splash);
        FrameLayout container = new FrameLayout(rootView.getContext());
        container.addView(splash, new FrameLayout.LayoutParams(width, height));
        rootView.addView(container, new ViewGroup.LayoutParams(width, height));
        container.setPivotX(0);
        container.setPivotY(0);
        float targetX = rootView.getWidth() - width * SCALE - MARGIN;
        float targetY = rootView.getHeight() - height * SCALE - MARGIN;
        container.animate().scaleX(SCALE).scaleY(SCALE).x(targetX).y(targetY).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callback != null) {
                            callback.onAnimationStart((int) targetY);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                }).start();
        return container;
    }
}
