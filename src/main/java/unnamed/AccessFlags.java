/*
 * Defines two singleton flag sets: AllFlags computes its value once in a static initializer from
 * the default source's read, write and execute masks, and NoFlags always reports zero. toString
 * prints only the simple class name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 访问标记
 */
public abstract class AccessFlags {
    public abstract int getFlags();
    public static final class AllFlags extends AccessFlags {
        private static final int FLAGS;
        @NotNull public static final AllFlags INSTANCE = new AllFlags();
        private AllFlags() {}
        @Override
        public int getFlags() {
            return FLAGS;
        }
        static {
            AccessFlagSource.Source source = AccessFlagSource.DEFAULT;
            int readBits = source.getReadMask();
            int writeBits = source.getWriteMask();
            int executeBits = source.getExecuteMask();
            int nonNods = writeBits | executeBits;
            // Keeps the read bits that are set in neither the write nor the execute mask; for
            // example, a read mask of 0b110 with write|execute of 0b011 leaves 0b100.
            FLAGS = readBits & ~nonNods; // readOnly
        }
    }
    public static final class NoFlags extends AccessFlags {
        @NotNull public static final AccessFlags.NoFlags INSTANCE = new AccessFlags.NoFlags();
        private NoFlags() {}
        @Override
        public int getFlags() {
            return 0x0;
        }
    }
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
