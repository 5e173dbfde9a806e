package unnamed;

import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Shows a {@link BinaryWriter} as the sink that a Guava funnel writes an object's data into (Guava's PrimitiveSink).
 */
public final class BinaryWriterSink implements PrimitiveSink {
    private final BinaryWriter writer;

    public BinaryWriterSink(BinaryWriter writer) {
        this.writer = writer;
    }

    @Override
    public PrimitiveSink putByte(byte b) {
        writer.writeByte(b);
        return this;
    }

    @Override
    public PrimitiveSink putBytes(byte[] bytes) {
        writer.writeBytes(bytes);
        return this;
    }

    @Override
    public PrimitiveSink putBytes(byte[] bytes, int off, int len) {
        writer.writeBytesRange(bytes, off, len);
        return this;
    }

    @Override
    public PrimitiveSink putBytes(ByteBuffer bytes) {
        writer.writeBuffer(bytes);
        return this;
    }

    @Override
    public PrimitiveSink putShort(short s) {
        writer.writeShort(s);
        return this;
    }

    @Override
    public PrimitiveSink putInt(int i) {
        writer.writeInt(i);
        return this;
    }

    @Override
    public PrimitiveSink putLong(long l) {
        writer.writeLong(l);
        return this;
    }

    @Override
    public PrimitiveSink putFloat(float f) {
        writer.writeFloat(f);
        return this;
    }

    @Override
    public PrimitiveSink putDouble(double d) {
        writer.writeDouble(d);
        return this;
    }

    @Override
    public PrimitiveSink putBoolean(boolean b) {
        writer.writeBoolean(b);
        return this;
    }

    @Override
    public PrimitiveSink putChar(char c) {
        writer.writeChar(c);
        return this;
    }

    @Override
    public PrimitiveSink putUnencodedChars(CharSequence charSequence) {
        writer.writeChars(charSequence);
        return this;
    }

    @Override
    public PrimitiveSink putString(CharSequence charSequence, Charset charset) {
        writer.writeString(charSequence, charset);
        return this;
    }
}
