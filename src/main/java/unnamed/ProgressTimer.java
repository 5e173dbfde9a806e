/*
 * Frame callback that gives its listener the elapsed time since start and the gap since the
 * previous frame, carrying elapsed time over a pause.
 */
package unnamed;

/**
 * 一个计时器
 *
 * 计时以广播开始的时刻为起点
 */

public class ProgressTimer extends FrameDriver {

    public interface ProgressListener {
        void onProgress(ProgressTimer timer, long totalProgress, long progress);
    }

    private ProgressListener listener;
    private long lastTime = -1;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRate(float rate) {
        // 广播不受频率影响，故过滤置空
    }

    @Override
    public boolean onFrame(long currentTime) {
        if (state == 0) {
            state = 1;
            // pausedTime holds the elapsed time at the pause. For example, paused at 500 and
            // resumed at time 2000 gives startTime 1500, so elapsed time continues from 500.
            if (pausedTime < 0) {
                startTime = currentTime;
            } else {
                startTime = currentTime - pausedTime;
                pausedTime = -1;
            }
        }
        if (listener != null) {
            // The first frame reports a progress of 0.
            long progress = lastTime < 0 ? 0 : currentTime - lastTime;
            lastTime = currentTime;
            listener.onProgress(this, currentTime - startTime, progress);
        }
        return false;
    }

    @Override
    public void onReset() {
    }
}
