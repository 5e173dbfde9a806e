/*
 * Drives a red-packet progress bar. The constructor loads game data, caches availability and
 * counts, and pushes them to a ProgressView. onDetach plays a 5-second animation whose per-frame
 * gains are added to the progress stored in BaoQuGameManager; reaching 100 calls onPause, which
 * fetches game detail and resets that progress. onResume fetches game info, then posts a reward
 * event and shows the winning dialog. Boolean flags stop each request or animation from
 * overlapping itself.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包进度条显示与控制
 */
public class RedPacketProgressController implements ViewLifecycle {

    /**
     * 动画时长 5 秒
     */
    public static final int ANIMATION_DURATION_MS = 5000;

    /**
     * Shared singleton that holds the progress value; this class reads and writes progress there
     * instead of keeping its own copy.
     */
    private BaoQuGameManager repository;
    private ProgressView view;

    /**
     * 获取动画增长值
     */
    private ValueAnimator animator;

    /**
     * 动画播放中
     */
    private boolean animating;

    /**
     * 正在请求数据过程中
     */
    private boolean requesting;

    /**
     * 正在领取红包
     */
    private boolean obtaining;

    /**
     * 全局上下文
     */
    private final Context context;

    /**
     * 红包进度条是否可用（开启）
     */
    private boolean available;

    /**
     * 可领取的红包数量
     */
    private int obtainableCount;

    /**
     * 可用红包数量
     */
    private int enableCount;

    /**
     * 上一次增长值
     */
    private float lastAnimatedValue;

    /**
     * Calls onAttach at once, so the first data load starts as soon as the controller exists.
     */
    public RedPacketProgressController(ProgressView view) {
        this.view = view;
        this.repository = BaoQuGameManager.getInstance();
        this.context = SceneAdSdk.getApplication();
        this.onAttach();
    }

    /**
     * 查询数据是否可用
     *
     * @param response 百趣接口响应
     * @return true 可用，false，不可用
     */
    private boolean isRedPacketAvailable(BaoQuGameResponse response) {
        // A null response counts as unavailable; otherwise the switch must be on and at least one
        // of the two counts positive.
        if (null == response) return false;
        return response.isRedPacketSwitch() && (response.getEnableRedPacketCount() > 0
                || response.getObtainableRedPacketCount() > 0);
    }

    /**
     * 动画更新
     * <p>
     * 动画时长为 5s，值范围为 [0, 20]
     * </p>
     *
     * @param animator 值更新对象
     */
    private void onAnimationUpdate(ValueAnimator animator) {
        final float currentValue = (float) animator.getAnimatedValue();
        // Only the change since the previous frame is added, e.g. stored 90, last 3.0, current 3.5
        // gives 90.5, so a full 0 to 20 run adds 20 in total.
        float targetValue = repository.getProgress() + (currentValue - lastAnimatedValue);
        if (null != view) {
            view.setProgress(targetValue);
        }
        lastAnimatedValue = currentValue;
        // At 100 the stored value is clamped, the animator is cancelled (its cancel listener
        // clears animating) and onPause requests fresh detail.
        if (targetValue >= 100.f) {
            targetValue = 100f;
            this.animator.cancel();
            onPause();
        }

        repository.setProgress(targetValue);
    }

    /**
     * 更新进度与可领取数量等
     *
     * @param response 百趣响应
     */
    private void update(BaoQuGameResponse response) {
        available = isRedPacketAvailable(response);
        obtainableCount = response.getObtainableRedPacketCount();
        enableCount = response.getEnableRedPacketCount();
        if (null != view) {
            view.setEnable(available);
            view.setEnableCount(response.getEnableRedPacketCount());
            float targetValue = repository.getProgress();
            // With nothing left to obtain, the bar is shown full whatever the stored progress is.
            if (obtainableCount <= 0) {
                targetValue = 100f;
            }
            view.setProgress(targetValue);
        }
    }

    /**
     * 显示奖励弹框
     *
     * @param response 更新响应
     */
    private void showRewardDialog(BaoQuGameResponse response) {
        // The event posted below carries coins times multiple, e.g. 50 coins at multiple 2 gives
        // 100.
        final int gold = response.getRedPacketCoin();
        final int multiple = response.getRedPacketMultiple();
        GeneralWinningDialogBean data = new GeneralWinningDialogBean();
        data.setReward(gold);
        data.setIsShowDoubleBtn(1);
        data.setPosition(StringDecoder.decode(""));
        data.setIsShowMoreBtn(1);
        data.setStartFrom(StringDecoder.decode(""));
        data.setCoinFrom(StringDecoder.decode(""));
        data.setMoreBtnJumpType(-1);
        data.setMultiple(String.valueOf(multiple));
        data.setMoreBtnText(StringDecoder.decode(""));

        // 发放红包
        EventBus.getDefault().post(new BaoQuGameLoader(response.getRedPacketBusinessId(), response.getRedPacketId(),
                gold * multiple));

        // Runs after the event is posted and reads the ad path from the view, so the view must
        // still be set.
        SceneAdSdk.showGeneralWinningDialog(data, view.getAdPath());
    }

    @Override
    public void onAttach() {
        // On failure nothing changes; after the constructor call that leaves available false, so
        // onDetach does nothing.
        repository.loadGame(new ResultCallback3<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                update(response);
            }

            @Override
            public void onFail(String status) {

            }
        });
    }

    @Override
    public void onDetach() {
        // No animation when the packet is unavailable or none can be obtained.
        if (!available || obtainableCount <= 0) {
            return;
        }
        // Created once and reused; its listeners clear animating whether it ends or is cancelled.
        if (null == animator) {
            animator = ObjectAnimator.ofFloat(0f, 20f);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }
            });
            animator.addUpdateListener(animation -> onAnimationUpdate(animation));
        }

        // 动画未播放时才启动
        if (!animating) {
            animating = true;
            // Reset so the first frame's gain is measured from the animator's start value of 0.
            lastAnimatedValue = 0f;
            animator.start();
        }
    }

    @Override
    public void onPause() {
        // Stops overlapping detail requests; the flag is cleared on both success and failure.
        if (obtaining) return;
        obtaining = true;
        // 获取当前游戏的最新进度
        repository.fetchGameDetail(new ResultCallback3<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                // Progress restarts at 0 after a fetch, or is set to 100 when nothing more can be
                // obtained.
                float targetValue = 0f;
                if (response.getObtainableRedPacketCount() <= 0) {
                    targetValue = 100f;
                }
                repository.setProgress(targetValue);
                update(response);
                obtaining = false;
            }

            @Override
            public void onFail(String status) {
                obtaining = false;
            }
        });
    }

    @Override
    public void onResume() {
        // Checked before the requesting guard, so the toast shows on every call while no packets
        // are enabled.
        if (enableCount <= 0) {
            ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            return;
        }
        if (requesting) return;
        // Set before the request and cleared in both callbacks, so calls made during a request are
        // ignored.
        requesting = true;
        repository.fetchGameInfo(new ResultCallback3<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                requesting = false;
                update(response);
                showRewardDialog(response);
            }

            @Override
            public void onFail(String status) {
                requesting = false;
            }
        });
    }

    @Override
    public void destroy() {
        // With view null, update and onAnimationUpdate skip the view; cancelling a running
        // animator stops further frames.
        view = null;
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
    }
}
