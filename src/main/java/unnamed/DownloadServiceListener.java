/*
 * Turns download-service connection events into two callbacks and remembers the last reported
 * status. onEvent acts only on DownloadServiceConnectChangedEvent instances: it stores their
 * status, then calls onServiceConnected for the connected status and onServiceDisconnected for any
 * other status. Subclasses supply both callbacks.
 */
package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

/**
 * The listener for the download service's connection status.
 */
public abstract class DownloadServiceListener extends DownloadListener3 {

    /**
     * Null until the first connection event arrives.
     */
    private DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;


    @Override
    public boolean onEvent(NamedTask event) {
        if (event instanceof DownloadServiceConnectChangedEvent) {
            connectStatus = ((DownloadServiceConnectChangedEvent) event).getStatus();

            if (connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                onServiceConnected();
            } else {
                onServiceDisconnected();
            }
        }
        // Returns false for every event, including the ones handled above.
        return false;
    }

    /**
     * @return The latest status of the download service.
     */
    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    /**
     * 下载服务已连接
     */
    public abstract void onServiceConnected();

    /**
     * 下载服务连接已断开
     */
    public abstract void onServiceDisconnected();
}
