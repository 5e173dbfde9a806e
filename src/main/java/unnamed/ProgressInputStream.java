package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An input stream that tells its {@link ProgressListener3} the bytes read so far. */
public class ProgressInputStream extends FilterInputStream {
    private ProgressListener3 progressListener;
    private long readBytes;

    public ProgressInputStream(InputStream in) {
        super(in);
    }

    public void setProgressListener(ProgressListener3 progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            progress(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = super.read(buffer, offset, count);
        if (n > 0) {
            progress(n);
        }
        return n;
    }

    private void progress(long n) {
        readBytes += n;
        if (progressListener != null) {
            progressListener.onProgress(readBytes);
        }
    }
}
