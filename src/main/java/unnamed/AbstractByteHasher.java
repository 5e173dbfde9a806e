package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import com.google.common.base.Preconditions;

/**
 * An abstract {@link BinaryWriter} that delegates all multibyte number types to
 * {@code update(byte)}.
 */
@CanIgnoreReturnValue
public abstract class AbstractByteHasher extends HashSinkBase {
  private final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

  @Override public BinaryWriter writeBytes(byte[] b) {
	return putBytes2(b);
  }
  @Override public BinaryWriter writeChar(char c) {
	return putChar2(c);
  }
  @Override public BinaryWriter writeByte(byte b) {
	return putByte2(b);
  }
  @Override public BinaryWriter writeBytesRange(byte[] bytes, int off, int len) {
	return putBytes2(bytes, off, len);
  }
  @Override public BinaryWriter writeShort(short s) {
	return putShort2(s);
  }
  @Override public BinaryWriter writeBuffer(ByteBuffer buffer) {
	return putBytes2(buffer);
  }
  @Override public BinaryWriter writeInt(int i) {
	return putInt2(i);
  }
  @Override public BinaryWriter writeLong(long l) {
	return putLong2(l);
  }
  /**
   * Updates the hasher with the given byte.
   */
  public abstract void update(byte b);

  /**
   * Updates the hasher with the given bytes.
   */
  public void update(byte[] b) {
	update(b, 0, b.length);
  }

  /**
   * Updates the hasher for a specified number of the provided bytes, starting at the provided offset.
   */
  public void update(byte[] b, int off, int len) {
	for (int i = off; i < off + len; i++) {
	  update(b[i]);
	}
  }

  /**
   * Updates the hasher to include all bytes remaining in the buffer, and advances {@code buffer}'s
   * position to reflect consumption of its contents.
   */
  public void update(ByteBuffer b) {
	if (b.hasArray()) {
	  update(b.array(), b.arrayOffset() + b.position(), b.remaining());
	  ((Buffer) b).position(b.limit());
	} else {
	  for (int remaining = b.remaining(); remaining > 0; remaining--) {
		update(b.get());
	  }
	}
  }

  @Override public StreamHasher putBytes2(byte[] bytes) {
	Preconditions.checkNotNull(bytes);
	update(bytes);
	return this;
  }

  @Override public StreamHasher putByte2(byte b) {
	update(b);
	return this;
  }

  @Override public StreamHasher putBytes2(byte[] bytes, int off, int len) {
	Preconditions.checkPositionIndexes(off, off + len, bytes.length);
	update(bytes, off, len);
	return this;
  }

  @Override public StreamHasher putBytes2(ByteBuffer source) {
	update(source);
	return this;
  }

  @Override public StreamHasher putShort2(short s) {
	buffer.putShort(s);
	return update(Short.BYTES);
  }

  @Override public StreamHasher putInt2(int i) {
	buffer.putInt(i);
	return update(Integer.BYTES);
  }

  @Override public StreamHasher putLong2(long l) {
	buffer.putLong(l);
	return update(Long.BYTES);
  }

  @Override public StreamHasher putChar2(char c) {
	buffer.putChar(c);
	return update(Character.BYTES);
  }

  private StreamHasher update(int bytes) {
	try {
	  update(buffer.array(), 0, bytes);
	} finally {
	  ((Buffer) buffer).clear();
	}
	return this;
  }
}
