/*
 * Adapts any Appendable into a java.io.Writer, so code that needs a Writer can write into any
 * Appendable target. Each write or append checks a closed flag and then passes the characters to
 * the wrapped target unchanged. Flush and close are passed on only when the target is Flushable or
 * Closeable. After close, every write, append and flush throws IOException; close itself does not
 * check the flag.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import com.google.common.base.Preconditions;

/**
 * 通过Appendable完成字符写入的Writer
 */
@GwtIncompatible
public class AppendableWriter extends Writer {
  private final Appendable appendable;
  /**
   * Set by close and never cleared, so a closed writer cannot be reopened.
   */
  private boolean closed;

  public AppendableWriter(Appendable appendable) {
    this.appendable = Preconditions.checkNotNull(appendable);
  }

  // Abort as soon as an operation is attempted on a closed writer.
  private void checkNotClosed() throws IOException {
    if (closed) {
      throw new IOException("Cannot write to a closed writer.");
    }
  }

  @Override
  public void write(char cbuf[], int off, int len) throws IOException {
    checkNotClosed();
    String str = new String(cbuf,off,len);
    appendable.append(str);
  }

  @Override
  public void flush() throws IOException {
    checkNotClosed();

    if (appendable instanceof Flushable) {
      ((Flushable) appendable).flush();
    }
  }

  @Override
  public void close() throws IOException {
    // The flag is set before the target is closed, so the writer counts as closed even if the
    // target's close throws.
    closed = true;
    if (appendable instanceof Closeable) {
      ((Closeable) appendable).close();
    }
  }

  @Override
  public void write(int c) throws IOException {
    checkNotClosed();
    // Only the low 16 bits of c are kept, as Writer.write(int) defines.
    char cu   =  (char)c;
    appendable.append(cu);
  }

  @Override
  public Writer append(char c) throws IOException {
    checkNotClosed();
    appendable.append(c);
    return this;
  }

  @Override
  public void write(String str) throws IOException {
    checkNotClosed();
    appendable.append(str);
  }

  @Override
  public Writer append(CharSequence charSeq) throws IOException {
    checkNotClosed();
    appendable.append(charSeq);
    return this;
  }

  @Override
  public void write(String str, int off, int len) throws IOException {
    checkNotClosed();
    // Appendable takes start and end indices, so the length becomes an end: off 2 and len 3 append
    // characters 2 to 4.
    appendable.append(str, off, off + len);
  }

  @Override
  public Writer append(CharSequence charSeq, int start, int end) throws IOException {
    checkNotClosed();
    appendable.append(charSeq, start, end);
    return this;
  }
}
