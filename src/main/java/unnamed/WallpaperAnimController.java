package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 动态壁纸的动画时钟：随服务创建启动，预览可见时恢复、不可见时暂停，服务销毁时释放
 */
public class WallpaperAnimController {
    private static final long CYCLE_MS = 3000L;
    private ValueAnimator clock;

    public void start() {
        if (clock != null) {
            return;
        }
        clock = ValueAnimator.ofFloat(0f, 1f);
        clock.setDuration(CYCLE_MS);
        clock.setInterpolator(new LinearInterpolator());
        clock.setRepeatCount(ValueAnimator.INFINITE);
        clock.start();
    }

    public void resume() {
        if (clock != null && clock.isPaused()) {
            clock.resume();
        }
    }

    public void pause() {
        if (clock != null && clock.isRunning()) {
            clock.pause();
        }
    }

    public void release() {
        if (clock != null) {
            clock.cancel();
            clock = null;
        }
    }
}
