package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * 渠道包 V2签名工具类
 */
public final class ChannelPayloadReader {

    private ChannelPayloadReader() { }

    /**
     * Gets the Channel Payload with value {@code payloadId} for a V2 signed APK file.
     *
     * @param file an APK file
     * @param payloadId the ID of the entry in the APK Signing Block to return
     * @return the Payload Bytes of the entry or {@code null} if it wasn't found
     */
    public static byte[] readPayloadBytes(File file, int payloadId) {
        Map<Integer, ByteBuffer> payloadMap = readPayloadMap(file);
        if (payloadMap == null) {
            return null;
        }
        ByteBuffer buf = payloadMap.get(payloadId);
        if (buf == null) {
            return null;
        }
        return bufferToBytes(buf);
    }

    private static Map<Integer, ByteBuffer> readPayloadMap(File file) {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        Map<Integer, ByteBuffer> payloadMap = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            ByteBuffer apkSigningBlock = (ByteBuffer) ZipSignatureFinder.findApkSigningBlock(fileChannel).getFirst();
            payloadMap = ZipSignatureFinder.findIdValues(apkSigningBlock);
        } catch (IOException e) {
            // 读取失败时返回 null
        } catch (SignatureNotFoundException e) {
            // 未找到签名块时返回 null
        } finally {
            // 依次关闭资源
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) { }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) { }
            }
        }
        return payloadMap;
    }

    private static byte[] bufferToBytes(ByteBuffer buf) {
        byte[] array = buf.array();
        int arrayOffset = buf.arrayOffset();
        return Arrays.copyOfRange(
                array,
                arrayOffset + buf.position(),
                arrayOffset + buf.limit());
    }

    /**
     * Gets the Channel Payload with value {@code payloadId} for a V2 signed APK file.
     *
     * @param file an APK file
     * @param payloadId the ID of the entry in the APK Signing Block to return
     * @return the Payload String of the entry or {@code null} if it wasn't found
     */
    public static String readPayloadString(File file, int payloadId) {
        byte[] bytes = readPayloadBytes(file, payloadId);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
