/*
 * Base for hash sinks in which every typed put in this class reduces to putByte2. Multi-byte
 * values are split least-significant byte first, so a subclass only has to consume single bytes.
 * Each write* method required by the BinaryWriter side forwards to the matching put*2 method.
 * putObject lets a Funnel write through a BinaryWriterSink wrapped around this sink.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import com.google.common.base.Preconditions;

@CanIgnoreReturnValue
public abstract class HashSinkBase implements StreamHasher {

    @Override
    public BinaryWriter writeBoolean(boolean value) {
        return this.putBoolean2(value);
    }

    @Override
    public BinaryWriter writeBytes(byte[] bs) {
        return this.putBytes2(bs);
    }

    @Override
    public BinaryWriter writeDouble(double value) {
        return this.putDouble2(value);
    }

    @Override
    public BinaryWriter writeChar(char value) {
        return this.putChar2(value);
    }

    @Override
    public BinaryWriter writeFloat(float value) {
        return this.putFloat2(value);
    }

    @Override
    public BinaryWriter writeChars(CharSequence seq) {
        return this.putUnencodedChars2(seq);
    }

    @Override
    public BinaryWriter writeBytesRange(byte[] bytes, int offset, int length) {
        return this.putBytes2(bytes, offset, length);
    }

    @Override
    public BinaryWriter writeShort(short value) {
        return this.putShort2(value);
    }

    @Override
    public BinaryWriter writeBuffer(ByteBuffer buffer) {
        return this.putBytes2(buffer);
    }

    @Override
    public BinaryWriter writeInt(int value) {
        return this.putInt2(value);
    }

    @Override
    public BinaryWriter writeString(CharSequence str, Charset charset) {
        return this.putString2(str, charset);
    }

    @Override
    public <T> StreamHasher putObject(T instance, Funnel<? super T> funnel) {
        // The funnel writes into the wrapping sink, and this sink is returned so calls can be
        // chained.
        funnel.funnel(instance, new BinaryWriterSink(this));
        return this;
    }

    @Override
    public BinaryWriter writeLong(long value) {
        return this.putLong2(value);
    }

    /**
     * 写入Boolean值
     */
    @Override
    public final StreamHasher putBoolean2(boolean b) {
        // Encodes true as byte 1 and false as byte 0.
        return this.putByte2(b ? (byte) 1 : (byte) 0);
    }

    @Override
    public StreamHasher putBytes2(byte[] bytes) {
        // Uses the whole array. A null array throws a NullPointerException on bytes.length.
        return this.putBytes2(bytes, 0, bytes.length);
    }

    @Override
    public final StreamHasher putDouble2(double value) {
        // Raw bits keep distinct NaN bit patterns distinct, unlike doubleToLongBits, which
        // collapses them into one value.
        return this.putLong2(Double.doubleToRawLongBits(value));
    }

    @Override
    public StreamHasher putChar2(char c) {
        // Low byte first. For example, 'A' (0x0041) is written as 0x41 then 0x00.
        this.putByte2((byte) c);
        this.putByte2((byte) (c >>> 8));
        return this;
    }

    @Override
    public final StreamHasher putFloat2(float value) {
        return this.putInt2(Float.floatToRawIntBits(value));
    }

    @Override
    public StreamHasher putUnencodedChars2(CharSequence charSequence) {
        // Writes two bytes per UTF-16 code unit with no charset, so surrogate pairs are fed as
        // their two halves.
        int l = charSequence.length();

        for (int i = 0; i < l; ++i) {
            this.putChar2(charSequence.charAt(i));
        }

        return this;
    }

    @Override
    public StreamHasher putBytes2(byte[] bytes, int off, int len) {
        // Throws IndexOutOfBoundsException unless 0 <= off <= off + len <= bytes.length, which
        // also rejects a negative len.
        Preconditions.checkPositionIndexes(off, off + len, bytes.length);

        for (int i = 0; i < len; ++i) {
            this.putByte2(bytes[off + i]);
        }

        return this;
    }

    @Override
    public StreamHasher putShort2(short value) {
        this.putByte2((byte) value);
        this.putByte2((byte) (value >>> 8));
        return this;
    }

    @Override
    public StreamHasher putBytes2(ByteBuffer buffer) {
        // For array-backed buffers, arrayOffset plus position locates the first unread byte.
        // Position is then moved to the limit, so the buffer ends up consumed just as it would
        // after the get loop below.
        if (buffer.hasArray()) {
            this.putBytes2(buffer.array(),
                    buffer.arrayOffset() + buffer.position(), buffer.remaining());
            ((Buffer) buffer).position(buffer.limit());
        } else {
            for (int remaining = buffer.remaining(); remaining > 0; --remaining) {
                this.putByte2(buffer.get());
            }
        }

        return this;
    }

    @Override
    public StreamHasher putInt2(int value) {
        // For example, 0x12345678 is written as 0x78, 0x56, 0x34, 0x12.
        this.putByte2((byte) value);
        this.putByte2((byte) (value >>> 8));
        this.putByte2((byte) (value >>> 16));
        this.putByte2((byte) (value >>> 24));
        return this;
    }

    @Override
    public StreamHasher putString2(CharSequence charSequence, Charset charset) {
        // The byte count depends on the charset, because the text is first encoded with
        // String.getBytes.
        return this.putBytes2(charSequence.toString().getBytes(charset));
    }

    @Override
    public StreamHasher putLong2(long value) {
        // Shifts of 0 to 56 in steps of 8 give eight bytes, low byte first.
        for (int i = 0; i < 64; i += 8) {
            this.putByte2((byte) (value >>> i));
        }

        return this;
    }

    @Override
    public BinaryWriter writeByte(byte value) {
        return ByteSinkExtensions.writeByte(this, value);
    }
}
