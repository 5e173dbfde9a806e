package unnamed;

import java.io.File;
import java.io.IOException;

/** Opens the output of a downloaded file. */
public final class FileOutputFactory {
    private FileOutputFactory() {
    }

    public interface FileAccessor {
        FileOutput openFile(File file) throws IOException;

        boolean canAccess();
    }
}
