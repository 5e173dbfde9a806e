/*
 * On any message, hands work to the background executor that makes the shared ConnectionManager
 * connected, starting a connect only when none is in progress and then waiting up to 5000 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class StateCheckCallback implements Handler.Callback {

    public StateCheckCallback(Communicator communicator) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        AppExecutors.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Any throwable is swallowed, so a failed connect never escapes the executor
                // thread.
                try {
                    if (!ConnectionManager.getInstance().isConnected()) {
                        if (!ConnectionManager.getInstance().isConnecting()) {
                            ConnectionManager.getInstance().connect();
                        }
                        ConnectionManager.getInstance().awaitConnection(5000);
                    }
                } catch (Throwable th) {
                }
            }
        });
        // Returning false lets the Handler still pass the message to its own handleMessage.
        return false;
    }
}
