/*
 * Ad task that accepts only entries that are both enabled and checked, and starts itself when the
 * network connects. attach registers a ConnectivityReceiver for one decoded broadcast action. The
 * receiver ignores other intents, reads a NetworkInfo extra and calls start on the task whenever
 * its state is CONNECTED. Each attach call registers a new receiver, and every connected broadcast
 * calls start again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 网络是否可用的触发器
 * 仅当网络可用时触发广告
 *
 */
public final class ConnectivityTrigger extends AbstractAdTask {

    public ConnectivityTrigger(@NonNull FinishAdCallback callback) {
        super(callback);
    }

    @Override
    public boolean isValidAd(CleanEntry entry) {
        // Enabled is tested before checked, and each failure logs its own message. An entry must
        // pass both tests to be valid.
        if (!entry.isEnabled()) {
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));

            return false;
        }
        if (!entry.isChecked()) {
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));

            return false;
        }
        return true;
    }


    @Override
    public void attach(final Context context) {
        final IntentFilter filter = new IntentFilter();
        // High priority places this receiver early among receivers of an ordered broadcast for the
        // action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(StringDecoder.decode(""));
        context.registerReceiver(new ConnectivityReceiver(this), filter);
    }

    @Override
    public String getTaskName() {
        return StringDecoder.decode("");
    }

    /**
     * 网络变化触发器
     * <p>
     * 当在网络连接状态下才启动启动执行当前任务触发器
     */
    public static class ConnectivityReceiver extends BroadcastReceiver {

        private final AbstractAdTask trigger;

        public ConnectivityReceiver(@NonNull final AbstractAdTask trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The tracking hook sees every broadcast, including ones rejected below.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }
            final String action = intent.getAction();
            if (!StringDecoder.decode("").equals(action)) {
                return;
            }

            final Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            // instanceof also rejects a missing extra, since null is never an instance.
            if (parcelableExtra instanceof NetworkInfo) {
                final NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // 如果网络已连接，则启动任务
                if (NetworkInfo.State.CONNECTED == state) {
                    trigger.start();
                }
            }

        }

    }


}
