/*
 * Static helpers that take a StreamHasher and forward each value unchanged to the matching put*2
 * method on it. Each returns the BinaryWriter that call gives back, so calls can be chained. No
 * state is kept here, and no argument is checked before it is forwarded.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Static forms of the {@link StreamHasher} put methods, each delegating to the given stream.
 */
public final class ByteSinkExtensions {

    public static BinaryWriter writeInt32(StreamHasher stream, int pValue) {
        return stream.putInt2(pValue);
    }

    public static BinaryWriter writeBool(StreamHasher stream, boolean pValue) {
        return stream.putBoolean2(pValue);
    }

    public static BinaryWriter writeByte(StreamHasher stream, byte pValue) {
        return stream.putByte2(pValue);
    }

    /**
     * The buffer goes straight through; any change to its position depends on putBytes2.
     */
    public static BinaryWriter writeBuffer(StreamHasher stream, ByteBuffer pValue) {
        return stream.putBytes2(pValue);
    }

    public static BinaryWriter writeBytes(StreamHasher stream, byte[] pValue) {
        return stream.putBytes2(pValue);
    }

    public static BinaryWriter writeChar(StreamHasher stream, char pValue) {
        return stream.putChar2(pValue);
    }

    /**
     * pVIndex is the start offset and pVSize the byte count, passed as given with no bounds check.
     */
    public static BinaryWriter writeBytesRange(StreamHasher stream, byte[] pBuffer, int pVIndex, int pVSize) {
        return stream.putBytes2(pBuffer, pVIndex, pVSize);
    }

    public static BinaryWriter writeDouble(StreamHasher stream, double pValue) {
        return stream.putDouble2(pValue);
    }

    public static BinaryWriter writeFloat(StreamHasher stream, float pValue) {
        return stream.putFloat2(pValue);
    }

    public static BinaryWriter writeInt64(StreamHasher stream, long pValue) {
        return stream.putLong2(pValue);
    }

    public static BinaryWriter writeInt16(StreamHasher stream, short pValue) {
        return stream.putShort2(pValue);
    }

    public static BinaryWriter writeString(StreamHasher stream, CharSequence pValue, Charset charset) {
        return stream.putString2(pValue, charset);
    }

    /**
     * Goes to putUnencodedChars2 and takes no charset, unlike writeString, which hands its charset
     * on to putString2.
     */
    public static BinaryWriter writeStringUtf8(StreamHasher stream, CharSequence pValue) {
        return stream.putUnencodedChars2(pValue);
    }
}
