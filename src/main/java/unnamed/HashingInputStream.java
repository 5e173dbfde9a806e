/*
 * Wraps an InputStream and feeds every byte it returns to a hasher from the given factory, so
 * hash() covers exactly the bytes read so far. Mark and reset are disabled.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.google.common.base.Preconditions;

@Beta
public final class HashingInputStream extends FilterInputStream {
    private final StreamHasher hasher;

    /**
     * Rewinding would send the same bytes to the hasher twice, so marking is refused.
     */
    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void mark(int readlimit) {
    }

    @Override
    public void reset() throws IOException {
        throw new IOException("reset not supported");
    }

    public HashingInputStream(HasherFactory hasherFactory, InputStream in) {
        super(Preconditions.checkNotNull(in));
        this.hasher = Preconditions.checkNotNull(hasherFactory.newHasher());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    @CanIgnoreReturnValue
    public int read() throws IOException {
        // End of stream, -1, is returned but not hashed.
        int b = this.in.read();
        if (b != -1) {
            this.hasher.putByte2((byte) b);
        }
        return b;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    @CanIgnoreReturnValue
    public int read(byte[] bytes, int off, int len) throws IOException {
        // Only the bytes actually read are hashed; for example, asking for 100 and getting 40
        // hashes bytes off through off+39.
        int numOfBytesRead = this.in.read(bytes, off, len);
        if (numOfBytesRead != -1) {
            this.hasher.putBytes2(bytes, off, numOfBytesRead);
        }
        return numOfBytesRead;
    }

    /**
     * Can be called after reading part or all of the stream; the hash covers whatever has passed
     * through the reads.
     */
    public HashCode hash() {
        return this.hasher.hash2();
    }
}
