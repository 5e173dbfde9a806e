package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Static forms of the {@link StreamHasher} put methods, each delegating to the given stream.
 */
public final class ByteSinkExtensions {

    public static BinaryWriter writeInt32(StreamHasher stream, int pValue) {
        return stream.putInt(pValue);
    }

    public static BinaryWriter writeBool(StreamHasher stream, boolean pValue) {
        return stream.putBoolean(pValue);
    }

    public static BinaryWriter writeByte(StreamHasher stream, byte pValue) {
        return stream.putByte(pValue);
    }

    public static BinaryWriter writeBuffer(StreamHasher stream, ByteBuffer pValue) {
        return stream.putBytes(pValue);
    }

    public static BinaryWriter writeBytes(StreamHasher stream, byte[] pValue) {
        return stream.putBytes(pValue);
    }

    public static BinaryWriter writeChar(StreamHasher stream, char pValue) {
        return stream.putChar(pValue);
    }

    public static BinaryWriter writeBytesRange(StreamHasher stream, byte[] pBuffer, int pVIndex, int pVSize) {
        return stream.putBytes(pBuffer, pVIndex, pVSize);
    }

    public static BinaryWriter writeDouble(StreamHasher stream, double pValue) {
        return stream.putDouble(pValue);
    }

    public static BinaryWriter writeFloat(StreamHasher stream, float pValue) {
        return stream.putFloat(pValue);
    }

    public static BinaryWriter writeInt64(StreamHasher stream, long pValue) {
        return stream.putLong(pValue);
    }

    public static BinaryWriter writeInt16(StreamHasher stream, short pValue) {
        return stream.putShort(pValue);
    }

    public static BinaryWriter writeString(StreamHasher stream, CharSequence pValue, Charset charset) {
        return stream.putString(pValue, charset);
    }

    public static BinaryWriter writeStringUtf8(StreamHasher stream, CharSequence pValue) {
        return stream.putUnencodedChars(pValue);
    }
}
