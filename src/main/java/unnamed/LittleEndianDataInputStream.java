/*
 * Reads DataInput values stored least-significant byte first from a wrapped stream. Every
 * multi-byte reader pulls bytes one at a time through readByteOrEof, then reverses them into the
 * big-endian order that Guava's fromBytes expects. A stream that ends early raises EOFException
 * instead of returning partial values.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;

@Beta
@GwtIncompatible
public final class LittleEndianDataInputStream extends FilterInputStream implements DataInput {

  public LittleEndianDataInputStream(InputStream in) {
    super(Preconditions.checkNotNull(in));
  }

  /**
   * Turns the -1 end marker into EOFException, so callers never mistake end of stream for byte
   * 0xFF.
   */
  private byte readByteOrEof() throws IOException, EOFException {
    int b = in.read();
    if (-1 != b) {
      return (byte) b;
    }
    throw new EOFException();
  }

  @CanIgnoreReturnValue
  @Override
  public boolean readBoolean() throws IOException {
    return readUnsignedByte() != 0;
  }

  @CanIgnoreReturnValue
  @Override
  public byte readByte() throws IOException {
    return (byte) readUnsignedByte();
  }

  @CanIgnoreReturnValue
  @Override
  public char readChar() throws IOException {
    // Two bytes 0x41 0x00 give 0x0041, the char 'A'.
    return (char) readUnsignedShort();
  }

  @CanIgnoreReturnValue
  @Override
  public double readDouble() throws IOException {
    return Double.longBitsToDouble(readLong());
  }

  @CanIgnoreReturnValue
  @Override
  public float readFloat() throws IOException {
    return Float.intBitsToFloat(readInt());
  }

  @Override
  public void readFully(byte[] b) throws IOException {
    ByteStreams.readFully(this, b);
  }

  @Override
  public void readFully(byte[] b, int off, int len) throws IOException {
    ByteStreams.readFully(this, b, off, len);
  }

  @CanIgnoreReturnValue
  @Override
  public int readInt() throws IOException {
    byte b1 = readByteOrEof();
    byte b2 = readByteOrEof();
    byte b3 = readByteOrEof();
    byte b4 = readByteOrEof();
    // Bytes read as 01 00 00 00 become fromBytes(00,00,00,01), which is 1.
    return Ints.fromBytes(b4, b3, b2, b1);
  }

  @CanIgnoreReturnValue
  @Override
  public String readLine() {
    // DataInput requires this method, but this class has no line reading and always throws.
    throw new UnsupportedOperationException("readLine is not supported");
  }

  @CanIgnoreReturnValue
  @Override
  public long readLong() throws IOException {
    byte b1 = readByteOrEof();
    byte b2 = readByteOrEof();
    byte b3 = readByteOrEof();
    byte b4 = readByteOrEof();
    byte b5 = readByteOrEof();
    byte b6 = readByteOrEof();
    byte b7 = readByteOrEof();
    byte b8 = readByteOrEof();
    // Same reversal as readInt across eight bytes; readDouble reuses it for the raw IEEE bits.
    return Longs.fromBytes(b8, b7, b6, b5, b4, b3, b2, b1);
  }

  @CanIgnoreReturnValue
  @Override
  public short readShort() throws IOException {
    return (short) readUnsignedShort();
  }

  @CanIgnoreReturnValue
  @Override
  public String readUTF() throws IOException {
    // A temporary DataInputStream reads the length prefix big-endian, as the DataInput UTF format
    // defines, so strings keep the standard encoding.
    return new DataInputStream(in).readUTF();
  }

  @CanIgnoreReturnValue
  @Override
  public int readUnsignedByte() throws IOException {
    // in.read returns 0 to 255 for data and -1 at the end, so any negative value means end of
    // stream.
    int b1 = in.read();
    if (0 <= b1) {
      return b1;
    }

    throw new EOFException();
  }

  @CanIgnoreReturnValue
  @Override
  public int readUnsignedShort() throws IOException {
    byte b1 = readByteOrEof();
    byte b2 = readByteOrEof();
    // Bytes 0x34 0x12 yield 0x1234; the zero high bytes keep the result in the range 0 to 65535.
    return Ints.fromBytes((byte) 0, (byte) 0, b2, b1);
  }

  @Override
  public int skipBytes(int n) throws IOException {
    // The inner stream may skip fewer than n bytes; the actual count is returned without retrying.
    return (int) in.skip(n);
  }
}
