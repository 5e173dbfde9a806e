/*
 * Copies one connection's response body into the file at a path, starting at a stored offset, and
 * checks the byte count against the expected lengths. The Builder rejects missing required fields
 * and constructs the fetcher. fetch2 then reads 4 KB chunks, writes them, advances offset, reports
 * progress to the listener and calls syncIfNeeded. When a sync happens, flushAndSync saves the
 * offset to the database for a non-negative connection index, or calls the listener's onFlushed
 * otherwise. pause() may come from another thread and makes fetch2 return early, skipping
 * onFetchComplete. The finally block always closes the streams and does a last flush.
 */
package unnamed;

import android.os.SystemClock;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.IOException;
import java.io.InputStream;

public class FileDownloadFetcher {
    private final long startOffset;
    private final long endOffset;
    private final boolean autoSleep;
    /**
     * Absolute write position. It starts at info.offset and grows by each chunk written, and
     * flushAndSync persists this value.
     */
    public long offset;
    private final boolean wifiRequired;
    /**
     * A negative index sends flush notices to the listener instead of updating a per-connection
     * database row.
     */
    private final int connectionIndex;
    private final FileDownloadDatabase offsetStore;
    private final FetchListener listener;

    private final int downloadId;
    private final long contentLength;
    private final FileDownloadConnection connection;
    private final String path;
    // offset and time of the last sync to the filesystem
    private volatile long lastSyncBytes = 0;
    private volatile long lastSyncTime = 0;

    /**
     * Assigned in fetch2 when the file opens. flushAndSync dereferences it, so it must not run
     * before fetch2 has opened the file.
     */
    private FileDownloadOutputStream fileOutput;
    /**
     * When non-null, fetch2 requires seek support. It is passed unchanged to onFetchComplete.
     */
    private final OutputTarget output;

    /**
     * Volatile so a pause() from another thread is seen by the running fetch loop.
     */
    private volatile boolean paused;

    /**
     * Fetches data from {@code connection} into the file at {@code path}.
     */
    private FileDownloadFetcher(final FileDownloadConnection connection,
                        final DownloadInfo info,
                        final OutputTarget output,
                        final int downloadId,
                        final int connectionIndex,
                        final boolean isWifiRequired,
                        final FetchListener listener,
                        final String path,
                        final boolean isAutoSleep) {
        this.listener = listener;
        this.path = path;
        this.connection = connection;
        this.wifiRequired = isWifiRequired;
        this.output = output;
        this.connectionIndex = connectionIndex;
        this.downloadId = downloadId;
        this.offsetStore = CustomComponentHolder.getImpl().getDatabaseInstance();
        this.autoSleep = isAutoSleep;

        this.startOffset = info.startOffset;
        this.endOffset = info.endOffset;
        this.offset = info.offset;
        this.contentLength = info.contentLength;
    }

    /**
     * Measures bytes and elapsed milliseconds since the last sync; for example, lastSyncBytes 8192
     * and offset 20480 give syncOffset 12288. DownloadUtils.shouldSync decides whether to sync.
     * The baselines move only when a sync is attempted, so otherwise both differences keep
     * growing.
     */
    private void syncIfNeeded() {
        long nowSyncTime = SystemClock.elapsedRealtime();
        long syncOffset = offset - lastSyncBytes;
        long syncTime = nowSyncTime - lastSyncTime;
        if (DownloadUtils.shouldSync(syncOffset, syncTime)) {
            flushAndSync();
            // Resetting after the attempt makes the next check measure from this point.
            lastSyncBytes = offset;
            lastSyncTime = nowSyncTime;
        }
    }

    /**
     * Flushes buffered bytes and syncs them to disk, then persists the offset only if that
     * succeeded. An IOException is logged and swallowed, so the stored offset is not advanced past
     * data that failed to sync. Other exceptions propagate to the caller.
     */
    private void flushAndSync() {
        boolean needFlushSync = false;
        final long beginSync = SystemClock.uptimeMillis();

        try {
            fileOutput.flushAndSync();
            needFlushSync = true;
        } catch (IOException e) {
            if (DownloadLogger.enabled) {
                DownloadLogger.log(this, "Because of the system cannot guarantee that all the" +
                                " buffers have been synchronized with physical media, or write to file" +
                                "failed, we just not flushAndSync process to database too %s",
                        e);
            }
        }

        if (needFlushSync) {
            if (connectionIndex >= 0) {
                offsetStore.updateConnectionModel(downloadId, connectionIndex, offset);
            } else {
                listener.onFlushed();
            }
            if (DownloadLogger.enabled) {
                DownloadLogger.log(this,
                        "require flushAndSync id[%d] index[%d] offset[%d], consume[%d]",
                        downloadId, connectionIndex,
                        offset, SystemClock.uptimeMillis() - beginSync);
            }
        }
    }

    /**
     * Only sets the flag. fetch2 checks it on entry, after opening the input stream and after each
     * chunk, then returns without the length check or onFetchComplete.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Fetch data from the remote connection.
     */
    public void fetch2() throws IOException, IllegalAccessException, IllegalArgumentException,
            FileDownloadGiveUpRetryException {
        if (paused) {
            return;
        }
        // A length of -1 means the connection length is unknown, so the Content-Length header is
        // tried next. A result of 0 gives up at once.
        final long totalLength = DownloadUtils.getConnectionLength(connectionIndex, connection);
        long realLength = totalLength;
        if (totalLength == -1) {
            realLength = DownloadUtils.getContentLengthFromHeader(connection);
        }
        if (realLength == 0) {
            throw new FileDownloadGiveUpRetryException(DownloadUtils.format("there isn't any"
                            + " content need to download on %d-%d with the content-length is 0", downloadId,
                    connectionIndex));
        }

        // check the contentLength from remote backend is correct.
        if (contentLength > 0 && realLength != contentLength) {
            String stringWhichRangeIsChanged;
            // An endOffset of -1 marks an open-ended range, so the message prints it as [offset-).
            if (endOffset == -1) {
                stringWhichRangeIsChanged = DownloadUtils.format("range[%d-)", offset);
            } else {
                stringWhichRangeIsChanged = DownloadUtils.format("range[%d-%d)", offset, endOffset);
            }
            String exceptionHint = DownloadUtils.format("require %s with " +
                            "contentLength(%d), but the backend response contentLength is %d on downloadId[%d]" +
                            "-connectionIndex[%d], please ask your backend dev to fix such problem.",
                    stringWhichRangeIsChanged, contentLength,
                    realLength, downloadId, connectionIndex);
            // Runs only when an expected length above zero was supplied; for example, expecting
            // 1000 bytes but receiving 900 aborts before any file is opened.
            throw new FileDownloadGiveUpRetryException(exceptionHint);
        }
        // Snapshot used after the loop to compute how many bytes this call fetched.
        long curOffset = offset;

        InputStream inputStream = null;
        // Local copy of the stream. After the next assignment it refers to the same object as the
        // field, which flushAndSync uses.
        FileDownloadOutputStream fileOutput = null;

        try {
            boolean supportSeek =
                    CustomComponentHolder.getImpl().isSupportSeek();

            // Checked before the file is opened, so nothing is created when seek is unsupported.
            if (this.output != null && !supportSeek) {
                throw new IllegalAccessException("can't using multi-download when the output stream can't "
                        + "support seek");
            }

            fileOutput = DownloadUtils.createFileOutput(path);
            this.fileOutput = fileOutput;
            if (supportSeek) {
                fileOutput.seek(offset);
            }

            if (DownloadLogger.enabled) {
                DownloadLogger.log(this,
                        "start fetch(%d): range [%d, %d), seek to[%d]",
                        connectionIndex,
                        startOffset, endOffset, offset
                );
            }
            inputStream = connection.getInputStream();

            byte[] buff = new byte[FileDownloadFetcher.BUFFER_SIZE];
            int idleCounter = 0;
            // Returning here still runs the finally block, which closes the streams and flushes.
            if (paused) {
                return;
            }
            while (true) {
                int len = inputStream.read(buff);
                if (len == -1) {
                    break;
                }

                fileOutput.write(buff, 0, len);
                // Write, advance offset, report, then sync. This order means a sync only persists
                // an offset whose bytes were already handed to the output stream.
                offset += len;
                listener.onProgress(len);

                syncIfNeeded();

                if (paused) {
                    return;
                }

                // Checked after each chunk. The resulting exception still passes through finally,
                // so bytes already written get a final flush.
                if (this.wifiRequired) {
                    if (DownloadUtils.isNetworkNotWifi()) {
                        throw new FileDownloadNetworkPolicyException();
                    }
                }

                // auto yield
                if (!autoSleep) {
                    continue;
                }

                // Keeps the counter bounded. Trace: at 999 a sleep happens, the next chunk makes
                // it 1000 with no sleep, and the one after resets it to 0 then 1, so roughly every
                // third 4 KB chunk yields for 1 ms.
                if (idleCounter >= 1000) {
                    idleCounter = 0;
                }

                // sleep briefly on every third block
                if ((++idleCounter) % 3 == 0) {
                    try {
                        Thread.sleep(1L);
                    } catch (InterruptedException e) {
                        // The interrupt is printed and cleared, and reading continues.
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Final flush so the persisted offset reflects everything written. If it throws, the
            // file is closed before the exception is rethrown.
            if (fileOutput != null) {
                try {
                    flushAndSync();
                } catch (Throwable e) {
                    if (fileOutput != null) {
                        try {
                            fileOutput.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    throw e;
                }
            }

            // Normal close after a successful flush. Close errors are only printed.
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // For example, curOffset 1000 and offset 5096 give 4096. This must equal realLength,
        // unless realLength is still -1 because neither source knew the length.
        long fetchedLength = offset - curOffset;
        if (realLength != -1) {
            if (realLength != fetchedLength) {
                throw new FileDownloadGiveUpRetryException(
                        DownloadUtils.format("fetched length[%d] != content length[%d], " +
                                        "range[%d, %d) offset[%d] fetch begin offset[%d]",
                                fetchedLength, realLength, startOffset, endOffset, offset, curOffset)
                );
            }
        }

        // Reached only when the fetch was not paused, no exception occurred and the lengths
        // matched.
        listener.onFetchComplete(output, startOffset, endOffset);
    }

    public final static int BUFFER_SIZE = 1024 * 4;

    /**
     * Required fields are boxed types so null means unset. output may stay null, and autoSleep
     * defaults to false.
     */
    public static class Builder {

        public FileDownloadConnection connection;
        public Integer connectionIndex;
        public Integer downloadId;
        public DownloadInfo info;
        public OutputTarget output;
        public Boolean wifiRequired;
        public String path;
        public FetchListener listener;

        public boolean autoSleep;

        public Builder setAutoSleep(boolean autoSleep) {
            this.autoSleep = autoSleep;
            return this;
        }

        /**
         * Throws an IllegalArgumentException without a message if any required field is null.
         */
        public FileDownloadFetcher build() throws IllegalArgumentException {
            if (wifiRequired == null || connection == null || info == null || listener == null ||
                    path == null || downloadId == null || connectionIndex == null) {
                throw new IllegalArgumentException();
            }

            return new FileDownloadFetcher(this.connection, this.info, this.output,
                    this.downloadId, this.connectionIndex, this.wifiRequired,
                    this.listener, this.path, autoSleep);
        }

        public Builder setListener(FetchListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setConnection(FileDownloadConnection connection) {
            this.connection = connection;
            return this;
        }

        public Builder setConnectionIndex(int connectionIndex) {
            this.connectionIndex = connectionIndex;
            return this;
        }

        public Builder setDownloadId(int downloadId) {
            this.downloadId = downloadId;
            return this;
        }

        public Builder setInfo(DownloadInfo info) {
            this.info = info;
            return this;
        }

        public Builder setOutput(OutputTarget output) {
            this.output = output;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setWifiRequired(boolean wifiRequired) {
            this.wifiRequired = wifiRequired;
            return this;
        }
    }
}
