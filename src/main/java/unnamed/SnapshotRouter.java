package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Hands message snapshots to a receiver on a few single threads; the snapshots of one task keep their order. */
public class SnapshotRouter {
    private final List<ExecutorService> executors = new ArrayList<>();
    private final MessageDispatcher2.Receiver receiver;

    public SnapshotRouter(int threadCount, MessageDispatcher2.Receiver receiver) {
        this.receiver = receiver;
        for (int i = 0; i < threadCount; i++) {
            executors.add(Executors.newSingleThreadExecutor());
        }
    }

    public void dispatch(final MessageSnapshot snapshot) {
        int index = Math.abs(snapshot.getId() % executors.size());
        executors.get(index).execute(new Runnable() {
            @Override
            public void run() {
                receiver.receive(snapshot);
            }
        });
    }
}
