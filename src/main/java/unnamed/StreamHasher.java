package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A sink into which primitive values, byte arrays, character sequences and
 * funneled objects are written to compute a {@link HashCode}.
 */
@Beta
@CanIgnoreReturnValue
public interface StreamHasher extends BinaryWriter {

    public StreamHasher putBoolean2(boolean b);

    @Override
    BinaryWriter writeBoolean(boolean v);

    public StreamHasher putBytes2(byte[] i);

    @Override
    BinaryWriter writeBytes(byte[] b);

    public StreamHasher putDouble2(double d);

    @Override
    BinaryWriter writeDouble(double d);

    public StreamHasher putChar2(char c);

    @Override
    BinaryWriter writeChar(char c);

    public StreamHasher putFloat2(float f);

    @Override
    BinaryWriter writeFloat(float f);

    public StreamHasher putUnencodedChars2(CharSequence charSequence);

    @Override
    BinaryWriter writeChars(CharSequence s);

    public StreamHasher putByte2(byte b);

    @Override
    BinaryWriter writeByte(byte b);

    /**
     * Puts a chunk of the provided array, in order.
     *
     * @param cs the source of bytes
     * @param off the offset of the chunk's first byte in {@code cs}
     * @param len the number of bytes in the chunk
     * @return this instance
     */
    public StreamHasher putBytes2(byte[] cs, int off, int len);

    @Override
    BinaryWriter writeBytesRange(byte[] b, int off, int len);

    public StreamHasher putShort2(short s);

    @Override
    BinaryWriter writeShort(short v);

    public StreamHasher putBytes2(ByteBuffer buf);

    @Override
    BinaryWriter writeBuffer(ByteBuffer buf);

    public StreamHasher putInt2(int i);

    @Override
    BinaryWriter writeInt(int v);

    public StreamHasher putString2(CharSequence charSequence, Charset charset);

    @Override
    BinaryWriter writeString(CharSequence string, Charset charset);

    /**
     * Writes the given object into this sink through the given funnel.
     */
    public <T> StreamHasher putObject(T object, Funnel<? super T> funnel);

    public StreamHasher putLong2(long l);

    @Override
    BinaryWriter writeLong(long value);

    /** Creates a hash code based on all previously submitted data. */
    public HashCode hash2();

    @Override
    @Deprecated
    int hashCode();
}
