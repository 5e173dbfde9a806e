package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import com.google.common.base.Preconditions;

/**
 * An {@link OutputStream} that maintains a count of the total number of bytes written to it. The
 * count can be retrieved by calling {@link #getCount}.
 *
 */
@Beta
@GwtIncompatible
public final class ByteCountingOutputStream extends FilterOutputStream {
  private long count;

  public ByteCountingOutputStream(OutputStream out) {
    super(Preconditions.checkNotNull(out));
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    out.write(b, off, len);
    count += len;
  }

  @Override
  public void write(int b) throws IOException {
    out.write(b);
    count++;
  }

  public long getCount() {
    return count;
  }

  @Override
  public void close() throws IOException {
    out.close();
  }
}
