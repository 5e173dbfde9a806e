package unnamed;

import java.io.File;

/** The file lock held while an {@link ObjectFilter} runs under {@link LockRunner}. */
public final class LockContext {
    public final File lockFile;

    public LockContext(File lockFile) {
        this.lockFile = lockFile;
    }
}
