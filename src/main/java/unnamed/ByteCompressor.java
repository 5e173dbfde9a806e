package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/** Deflate (zlib) compression at a given level. */
public final class ByteCompressor {

    private ByteCompressor() {
    }

    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }
}
