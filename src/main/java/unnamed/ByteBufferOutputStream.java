/*
 * A ByteArrayOutputStream that exposes its backing array, lets it be swapped for another of the
 * same size, and copies bytes straight from a ByteBuffer, growing through the normal write path
 * when space runs out.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferOutputStream extends ByteArrayOutputStream {
    public ByteBufferOutputStream() {
        super();
    }

    public ByteBufferOutputStream(int size) {
        super(size);
    }

    /**
     * Returns the live internal array, so only the first size() bytes hold written data.
     */
    public byte[] getBuffer() {
        return buf;
    }

    public int getCapacity() {
        return buf.length;
    }

    /**
     * The replacement must be non-null and the same length, so capacity never changes; count is
     * kept, so the new array is taken as holding the same written bytes.
     */
    public boolean setBuffer(byte[] buffer) {
        if (buffer == null || buffer.length != buf.length) {
            return false;
        }
        buf = buffer;
        return true;
    }

    public void writeBuffer(ByteBuffer buffer) throws IOException {
        writeBufferPartial(buffer, buffer.limit());
    }

    /**
     * Copies directly into spare room when it fits, e.g. capacity 16, count 10, length 6;
     * otherwise it reads into a temporary array and lets write() grow the buffer.
     */
    public void writeBufferPartial(ByteBuffer buffer, int length) throws IOException {
        if ((buf.length - count) >= length) {
            buffer.get(buf, count, length);
            count += length;
        } else {
            byte[] d = new byte[length];
            buffer.get(d);
            write(d);
        }
    }
}
