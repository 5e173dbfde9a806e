/*
 * Routes download message snapshots to one registered receiver through a process-wide singleton.
 * Snapshots implementing IFlowDirectly go straight to the receiver, and all others go through a
 * SnapshotRouter that setReceiver builds around the same receiver.
 */
package unnamed;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher2 {
    private volatile SnapshotRouter dispatcher;
    private volatile Receiver receiver;
    public static final class InstanceHolder {
        private static final MessageDispatcher2 INSTANCE = new MessageDispatcher2();
        public static MessageDispatcher2 getInstance() { return INSTANCE; }
    }
    public static MessageDispatcher2 getInstance() { return InstanceHolder.getInstance(); }
    /**
     * Before setReceiver runs, or after it is given null, both branches find null and the snapshot
     * is dropped silently.
     */
    public void dispatch(final MessageSnapshot snapshot) {
        if(snapshot instanceof IFlowDirectly) {
            if(receiver != null) receiver.receive(snapshot);
        } else {
            if(dispatcher != null) dispatcher.dispatch(snapshot);
        }
    }
    public void setReceiver(final Receiver receiver) {
        this.receiver = receiver;
        // Each non-null call replaces the router with a new one built with 5 and the new receiver,
        // and clearing the receiver also drops the router.
        if(receiver == null) dispatcher = null;
        else dispatcher = new SnapshotRouter(5, receiver);
    }
    public interface Receiver { void receive(final MessageSnapshot snapshot); }
}
