/*
 * Finds a channel string and caches it in a static field. It asks ChannelManager first. If that
 * gives an empty value, it scans the APK's zip entries for a name that starts with a decoded
 * prefix, splits that name and keeps the second piece, but only if the piece parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    public static String channel;
    private static String channelEntry;
    private static final String keyPrefix = StringDecoder.decode("");

    public static String getChannel(Context context) {
        // An empty result is not treated as cached, so each later call asks ChannelManager again.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ChannelManager.getChannel(context);
        if (TextUtils.isEmpty(channel)) {

            // readChannelEntry always leaves channelEntry non-null, so the split below cannot fail
            // on null, and the APK is scanned at most once.
            if (null == channelEntry) {
                readChannelEntry(context);
            }
            String[] strings = channelEntry.split(StringDecoder.decode(""));
            channel = "";
            // A name with fewer than two pieces leaves the channel empty.
            if (strings.length >= 2) {
                channel = strings[1];
            }
            // only a numeric channel is accepted
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        return channel;
    }


    private synchronized static void readChannelEntry(Context context) {
        ZipFile zis = null;
        try {
            String apkPath = context.getApplicationInfo().sourceDir;

            String mKeyPrefix = StringDecoder.decode("");

            zis = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zis.entries();
            while (entries.hasMoreElements()) {

                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();

                // The loop does not stop at a match, so the last matching entry in the zip order
                // wins.
                if (entryName.startsWith(mKeyPrefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            // An empty string, rather than null, marks a failed or fruitless scan so it is not
            // repeated.
            if (null == channelEntry) {
                channelEntry = "";
            }
        }
    }
}
