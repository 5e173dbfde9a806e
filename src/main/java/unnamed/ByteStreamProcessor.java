package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

/**
 * Receives chunks of bytes and produces a result.
 *
 * @param <T> the type of the result
 */
@Beta
@GwtIncompatible
public interface ByteStreamProcessor<T> {
  /**
   * Processes {@code len} bytes of {@code buf} starting at {@code off}.
   *
   * @throws IOException if an I/O error occurs
   */
  @CanIgnoreReturnValue
  boolean processBytes(byte[] buf, int off, int len) throws IOException;

  /** Returns the result of having processed the bytes. */
  T getResult();
}
