/*
 * Reads a series of byte sources as one stream. Each source is opened only after the previous one
 * is exhausted and closed. The constructor calls advanceStream, so the first source opens at
 * construction, and an empty iterator gives a stream already at its end. read and skip move to the
 * next source whenever the current one reports its end. close releases only the open stream.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteSource;

/** 多个byteSource2 合并成 InputStream  从前向后，一个一个读取.
 * InputStream that concatenates multiple substreams. At most one stream will be open at a time. */
@GwtIncompatible
public final class ConcatenatedInputStream extends InputStream {

  private Iterator<? extends ByteSource> iter;
  private InputStream currentStream;

  public ConcatenatedInputStream(Iterator<? extends ByteSource> iterator) throws IOException {
    this.iter = Preconditions.checkNotNull(iterator);
    advanceStream();
  }

  /** Closes the current stream and opens the next, if any. */
  private void advanceStream() throws IOException {
    // Closing first keeps at most one stream open. If close throws, currentStream has already been
    // set to null and the next source is not opened.
    close();
    if (iter.hasNext()) {
      currentStream = iter.next().openStream();
    }
  }

  @Override
  public int available() throws IOException {
    if (currentStream == null) {
      return 0;
    }
    return currentStream.available();
  }

  @Override
  public void close() throws IOException {
    if (currentStream != null) {
      try {
        currentStream.close();
      } finally {
        currentStream = null;
      }
    }
  }

  @Override
  public int read() throws IOException {
    // This loops because the next source may itself be empty, so several sources can be opened and
    // closed within one call.
    while (currentStream != null) {
      int result = currentStream.read();
      if (result != -1) {
        return result;
      } else {
        advanceStream();
      }
    }
    return -1;
  }

  @Override
  public long skip(long n) throws IOException {
    if (currentStream == null || n <= 0) {
      return 0;
    }
    long result = currentStream.skip(n);
    if (result != 0) {
      return result;
    }
    // A zero result may mean the current stream has ended, so one read() tests for that and moves
    // to the next source if needed. Example: with n=10 at the end of one source, it reads one byte
    // from the next source and skips up to 9 more there.
    if (read() == -1) {
      return 0;
    }
    return 1 + currentStream.skip(n - 1);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    while (currentStream != null) {
      int result = currentStream.read(b, off, len);
      if (result != -1) {
        return result;
      } else {
        advanceStream();
      }
    }
    return -1;
  }

  @Override
  public boolean markSupported() {
    return false;
  }
}
