package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/** Holds the broadcast receivers the app registers at run time, so that review mode can unregister them all. */
public class ReceiverHolder {

    private static final ReceiverHolder INSTANCE = new ReceiverHolder();

    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    public static ReceiverHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.getApplicationContext().registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    public synchronized void unregisterReceiver(Context context) {
        for (BroadcastReceiver receiver : receivers) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
        }
        receivers.clear();
    }
}
