package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.google.common.io.ByteSource;

/**
 * An {@link java.io.OutputStream} that starts buffering to a byte array, but
 * switches to file buffering once the data reaches a configurable size.
 *
 * <p>
 * <b>Note:</b> This class provides an {@link OutputStream} which allows client
 * to get an {@link InputStream} containing the data of this output stream
 * through the {@link ByteSource} returned by {@link #getSource}.
 */
@Beta
@GwtIncompatible
public final class FileBackedOutputStream extends OutputStream {

    private final int threshold; // max bytes before switching to file
    private final boolean deleteOnExit;

    private ExposedByteArrayOutputStream memoryBuffer;
    private File file;
    private OutputStream output; // output stream to the current buffer, memory or file
    private final ByteSource source;

    /**
     * Creates a new instance that uses the given file threshold, and does not
     * reset the data when the {@link ByteSource} returned by
     * {@link #getSource} is
     * finalized.
     *
     * @param fileThreshold
     *            the number of bytes before the stream should switch to
     *            buffering to a file
     */
    public FileBackedOutputStream(int fileThreshold) {
        this(fileThreshold, false);
    }

    public static InputStream getInputStream(FileBackedOutputStream out) throws IOException {
        return out.newInputStream();
    }

    private synchronized InputStream newInputStream() throws IOException {
        if (file != null) {
            return new FileInputStream(file);
        } else {
            return new ByteArrayInputStream(memoryBuffer.getBuffer(), 0, memoryBuffer.getCount());
        }
    }

    private void update(int len) throws IOException {
        if (file == null && (memoryBuffer.getCount() + len > threshold)) {
            File temp = File.createTempFile("FileBackedOutputStream", null);
            if (deleteOnExit) {
                temp.deleteOnExit();
            }
            FileOutputStream transfer = new FileOutputStream(temp);
            transfer.write(memoryBuffer.getBuffer(), 0, memoryBuffer.getCount());
            transfer.flush();
            // We've successfully transferred the data; switch to writing to file
            output = transfer;
            file = temp;
            memoryBuffer = null;
        }
    }

    /**
     * Returns a readable {@link ByteSource} view of the data that has been
     * written to this stream.
     */
    public ByteSource getSource() {
        return source;
    }

    @VisibleForTesting
    public synchronized File getFile() {
        return file;
    }

    /**
     * Calls {@link #close()}, and then resets this object back to its initial
     * state, for reuse. If data was buffered to a file, it will be deleted.
     *
     * @throws IOException
     *             if an I/O error occurred while deleting the file buffer
     */
    public synchronized void reset() throws IOException {
        try {
            close();
        } finally {
            if (memoryBuffer == null) {
                memoryBuffer = new ExposedByteArrayOutputStream();
            } else {
                memoryBuffer.reset();
            }
            output = memoryBuffer;
            if (file != null) {
                File deleteMe = file;
                file = null;
                if (!deleteMe.delete()) {
                    throw new IOException("Could not delete: " + deleteMe);
                }
            }
        }
    }

    /**
     * A {@code ByteArrayOutputStream} which exposes its internals.
     */
    public static class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
        private ExposedByteArrayOutputStream() {}

        /**
         * Returns the underlying buffer. To avoid unnecessary copying, callers
         * must ensure the number of valid
         * bytes in the buffer is obtained by calling {@link #getCount()}.
         */
        public byte[] getBuffer() {
            return buf;
        }

        /**
         * Returns the number of valid bytes in the buffer.
         */
        public int getCount() {
            return count;
        }
    }

    @Override
    public synchronized void close() throws IOException {
        output.close();
    }

    @Override
    public synchronized void flush() throws IOException {
        output.flush();
    }

    @Override
    public synchronized void write(int b) throws IOException {
        update(1);
        output.write(b);
    }

    /**
     * Creates a new instance that uses the given file threshold, and optionally
     * resets the data when the {@code ByteSource} returned by
     * {@link #getSource}
     * is finalized.
     *
     * @param fileThreshold
     *            the number of bytes before the stream should switch to
     *            buffering to a file
     * @param resetOnFinalize
     *            if true, the {@link #reset} method will be called when the
     *            {@link ByteSource} returned by
     *            {@link #getSource} is finalized
     */
    public FileBackedOutputStream(int fileThreshold, boolean resetOnFinalize) {
        this.threshold = fileThreshold;
        this.deleteOnExit = resetOnFinalize;
        memoryBuffer = new ExposedByteArrayOutputStream();
        this.output = memoryBuffer;
        if (resetOnFinalize) {
            this.source = new ByteSource() {
                @Override
                public InputStream openStream() throws IOException {
                    return FileBackedOutputStream.getInputStream(FileBackedOutputStream.this);
                }

                @Override
                public void finalize() {
                    try {
                        FileBackedOutputStream.this.reset();
                    } catch (Throwable t) {
                        t.printStackTrace(System.err);
                    }
                }
            };
        } else {
            this.source = new ByteSource() {
                @Override
                public InputStream openStream() throws IOException {
                    return FileBackedOutputStream.getInputStream(FileBackedOutputStream.this);
                }
            };
        }
    }

    @Override
    public synchronized void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        update(len);
        output.write(b, off, len);
    }
}
