/*
 * Holds a process-wide application Context and three pre-download checks. Each check pushes a
 * message snapshot into MessageSnapshotFlow and returns true when its condition holds, so the
 * caller can stop that task; false means nothing was sent. checkPathConflict asks a
 * DownloadModelFilter whether another task uses the same path. checkFileExists reports an existing
 * target file unless the download resumes. checkCompleted reports a model that the filter matches.
 * The nested interfaces declare callbacks for file access, request checks, progress, database
 * connections and stream opening.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.File;
import java.io.IOException;

public class FileDownloadHelper {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Whatever is stored here is returned unchanged by getAppContext until the next call, and it
     * stays referenced for the life of the process.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean checkPathConflict(
            int id, long soFar, String path, final String url,
            final DownloadModelFilter helper
    ) {
        // Without both a url and a path there is nothing to compare, so no conflict is reported
        // and no snapshot is sent.
        if (url == null || path == null) {
            return false;
        }

        // A result of 0 means no other task owns this path; any other value is the conflicting
        // task's id and goes into the PathConflictException.
        final int existingId = helper.findIndex(path, id);
        if (existingId != 0) {
            MessageSnapshotFlow.getImpl().inflow(
                    MessageSnapshotTaker.catchException(id, soFar,
                    new PathConflictException(existingId, path, url)));
            return true;
        }
        return false;
    }

    public static boolean checkFileExists(
            int id, String path, boolean resume, boolean reuse
    ) {
        // A resumed download writes on top of its existing file, so the file-exists check is
        // skipped entirely.
        if (resume) {
            return false;
        }

        if (path != null) {
            final File file = new File(path);
            // The reuse flag is passed through, so the snapshot says whether the old file may be
            // reused; the caller is told to stop either way.
            if (file.exists()) {
                MessageSnapshotFlow.getImpl().inflow(
                        MessageSnapshotTaker.catchCanReusedOldFile(id, file, reuse));
                return true;
            }
        }
        return false;
    }

    public static boolean checkCompleted(
            int id, FileDownloadModel model, DownloadModelFilter helper, boolean replace
    ) {
        // The filter decides what counts as completed; the warning carries the model's soFar and
        // total bytes and the replace flag.
        if (helper.matchesModel(model)) {
            MessageSnapshotFlow.getImpl().inflow(
                    MessageSnapshotTaker.catchWarn(id,
                    model.getSoFar(), model.getTotal(), replace));
            return true;
        }
        return false;
    }

    public interface FileAccessor {
        boolean canAccess();

        FileDownloadOutputStream openFile(File file) throws IOException;
    }

    public interface RequestChecker {
        int checkRequest(String url, String path, boolean resume);

        int checkRequestWithId(int id, String url, String path, boolean resume);
    }

    public interface ProgressListener {
        int onProgress(int id, String path, String url, long total);
    }

    public interface ConnectionProvider {
        FileDownloadDatabase getConnection();
    }

    public interface StreamOpener {
        HttpConnection2 open(String url) throws IOException;
    }
}
