/*
 * File output that opens the file read-write and writes through a BufferedOutputStream on the
 * RandomAccessFile's own descriptor. Because both share that descriptor, seek moves where the
 * buffered bytes land. Buffered bytes not yet flushed are written wherever the position is when
 * they flush.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileOutput implements FileOutput {
    private final RandomAccessFile randomFile;
    private final FileDescriptor fd;
    private final BufferedOutputStream bufferedOutput;

    public RandomAccessFileOutput(final File file) throws IOException {
        this.randomFile = new RandomAccessFile(file, "rw");
        this.fd = randomFile.getFD();
        this.bufferedOutput = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }

    @Override
    public void close() throws IOException {
        bufferedOutput.close();
        randomFile.close();
    }


    @Override
    public void flushAndSync() throws IOException {
        // Flushing first hands the buffered bytes to the descriptor, so the sync covers them.
        bufferedOutput.flush();
        fd.sync();
    }

    @Override
    public void seek(long offset) throws IOException {
        randomFile.seek(offset);
    }

    @Override
    public void setLength(long newLength) throws IOException {
        randomFile.setLength(newLength);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        bufferedOutput.write(buffer, offset, count);
    }

    /**
     * Accessor that always reports access and opens a RandomAccessFileOutput per file.
     */
    public static class Factory implements FileOutputFactory.FileAccessor {

        @Override
        public FileOutput openFile(File file) throws IOException {
            return new RandomAccessFileOutput(file);
        }

        @Override
        public boolean canAccess() {
            return true;
        }
    }
}
