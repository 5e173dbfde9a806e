/*
 * Adapts a javax.crypto Mac to the hash-function interface. The constructor initializes one Mac
 * with the key as a prototype. newHasher gives each caller its own Mac, a clone of the prototype
 * when cloning works, otherwise a newly initialized one. Each HmacHasher feeds bytes into its Mac
 * until hash2 turns the final tag into a HashCode, after which it rejects further use.
 */
package unnamed;

import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import com.google.common.base.Preconditions;

@Immutable
public final class HmacHashFunction extends AbstractHashFunction {

    private final Mac mac;
    private final Key key;
    private final String description;
    private final int bitLength;
    private final boolean macCloneable;

    public HmacHashFunction(String algorithmName, Key key, String toString) {
        // createMac runs before the null checks, so an unknown algorithm or rejected key fails
        // here first.
        this.mac = createMac(algorithmName, key);
        this.key = Preconditions.checkNotNull(key);
        this.description = Preconditions.checkNotNull(toString);
        // getMacLength is in bytes; a 32-byte HmacSHA256 tag, for example, gives 256 bits.
        this.bitLength = mac.getMacLength() * 8;
        // Cloning is tried once here so newHasher knows up front whether the fast path is
        // available.
        this.macCloneable = isCloneable(mac);
    }

    private static Mac createMac(String algorithmName, Key key) {
        try {
            Mac mac = Mac.getInstance(algorithmName);
            mac.init(key);
            return mac;
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes IllegalStateException, and a key rejected by init
            // becomes IllegalArgumentException.
            throw new IllegalStateException(e);
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean isCloneable(Mac mac) {
        try {
            mac.clone();
            return true;
        } catch (CloneNotSupportedException e) {
            return false;
        }
    }

    @Override
    public int bits() {
        return bitLength;
    }

    @Override
    public StreamHasher newHasher() {
        if (macCloneable) {
            try {
                // The prototype is never updated, so each clone starts from the newly initialized
                // state with the key already applied.
                return new HmacHasher((Mac) mac.clone());
            } catch (CloneNotSupportedException ignored) {
                // if, for some reason, it can't be cloned, fall through to the slow path
            }
        }
        // This fallback rebuilds from the algorithm name and the stored key, which is why the key
        // is kept as a field.
        return new HmacHasher(createMac(mac.getAlgorithm(), key));
    }

    @Override
    public String toString() {
        return description;
    }

    public static final class HmacHasher extends AbstractByteHasher {
        private final Mac mac;

        /**
         * Set by hash2; checkNotDone then makes every later update or hash2 throw
         * IllegalStateException.
         */
        private boolean done;

        private HmacHasher(Mac mac) {
            this.mac = mac;
        }

        private void checkNotDone() {
            Preconditions.checkState(!done, "Cannot re-use a Hasher after calling hash() on it");
        }

        @Override
        public void update(byte b) {
            checkNotDone();
            mac.update(b);
        }

        @Override
        public void update(byte[] b) {
            checkNotDone();
            mac.update(b);
        }

        @Override
        public void update(byte[] bytes, int off, int len) {
            checkNotDone();
            mac.update(bytes, off, len);
        }

        @Override
        public void update(ByteBuffer b) {
            checkNotDone();
            Preconditions.checkNotNull(b);
            mac.update(b);
        }

        @Override
        public HashCode hash2() {
            checkNotDone();
            // Marked before doFinal. doFinal resets the Mac, so without the flag a reused hasher
            // would silently start a new tag.
            done = true;
            return HashCode.fromBytes(mac.doFinal());
        }
    }
}
