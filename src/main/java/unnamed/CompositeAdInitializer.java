/*
 * Fans each lifecycle call out to four ServiceLifecycle delegates, all built around the same
 * FinishAdCallback, in the order they were added.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdInitializer implements ServiceLifecycle {
    /**
     * Call order is insertion order for every lifecycle method, including release. So
     * InitComponent always receives each call before BroadcastActionHandler, ConnectivityTrigger
     * and ReleaseComponent.
     */
    private final List<ServiceLifecycle> delegates = new ArrayList<>(4);

    public CompositeAdInitializer(@NonNull FinishAdCallback finishAdCallback) {
        delegates.add(new InitComponent(finishAdCallback));
        delegates.add(new BroadcastActionHandler(finishAdCallback));
        delegates.add(new ConnectivityTrigger(finishAdCallback));
        delegates.add(new ReleaseComponent(finishAdCallback));
    }

    @Override
    public void attach(Context context) {
        for (ServiceLifecycle delegate : delegates) {
            delegate.attach(context);
        }
    }

    @Override
    public void start2() {
        for (ServiceLifecycle delegate : delegates) {
            delegate.start2();
        }
    }

    @Override
    public void stop2() {
        for (ServiceLifecycle delegate : delegates) {
            delegate.stop2();
        }
    }

    @Override
    public void release() {
        for (ServiceLifecycle delegate : delegates) {
            delegate.release();
        }
    }
}
