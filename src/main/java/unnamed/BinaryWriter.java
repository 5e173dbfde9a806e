/*
 * Declares a writer for primitives, byte arrays, buffers and strings in which each method returns
 * a BinaryWriter, so calls can be chained. @CanIgnoreReturnValue lets callers drop that returned
 * writer without a warning.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 基本类型写入
 */
@Beta
@CanIgnoreReturnValue
public interface BinaryWriter {
    BinaryWriter writeBoolean(boolean v);

    BinaryWriter writeBytes(byte[] b);

    BinaryWriter writeDouble(double d);

    BinaryWriter writeChar(char c);

    BinaryWriter writeFloat(float f);

    BinaryWriter writeChars(CharSequence cs);

    BinaryWriter writeByte(byte b);

    /**
     * Writes len bytes of b, starting at index off.
     */
    BinaryWriter writeBytesRange(byte[] b, int off, int len);

    BinaryWriter writeShort(short s);

    BinaryWriter writeBuffer(ByteBuffer buf);

    BinaryWriter writeInt(int i);

    /**
     * Unlike writeChars, this takes the Charset that turns the characters into bytes.
     */
    BinaryWriter writeString(CharSequence cs, Charset charset);

    BinaryWriter writeLong(long l);
}
