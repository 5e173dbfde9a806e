package unnamed;

import com.liulishuo.filedownloader.MessageSnapshotGate;

/** Receives message snapshots and hands each to its task (FileDownloader's MessageSnapshotGate). */
public class DefaultListener extends MessageSnapshotGate implements MessageDispatcher2.Receiver {
}
