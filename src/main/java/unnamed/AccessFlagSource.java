package unnamed;

/** Where AccessFlags reads its read / write / execute bit masks from. */
public final class AccessFlagSource {
    public static final Source DEFAULT = new Source();

    private AccessFlagSource() {
    }

    public static final class Source {
        private static final int READ = 0x4;
        private static final int WRITE = 0x2;
        private static final int EXECUTE = 0x1;

        private Source() {
        }

        public int getReadMask() {
            return READ;
        }

        public int getWriteMask() {
            return WRITE;
        }

        public int getExecuteMask() {
            return EXECUTE;
        }
    }
}
