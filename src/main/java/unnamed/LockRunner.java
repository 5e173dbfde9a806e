package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/** Runs work while holding an exclusive lock on a file, so that processes of the app take turns. */
public final class LockRunner {
    private LockRunner() {
    }

    public static void run(File lockFile, ObjectFilter work) {
        File dir = lockFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (RandomAccessFile file = new RandomAccessFile(lockFile, "rw");
             FileLock lock = file.getChannel().lock()) {
            work.matches(new LockContext(lockFile));
        } catch (Throwable t) {
            ErrorReporter.getInstance().logThrowable(t);
        }
    }
}
