/*
 * Routes SDK log lines to two places. Each line is broadcast to an external log tool when that
 * tool's package is installed, and lines whose tag has a registered level are also written through
 * Logger3. Levels are registered with putLevel, which also tells Logger3 about a tag the first
 * time it is seen. A single lazily created instance checks for the tool once, at construction.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class SdkLogger implements LogSink, ExtendedAdInterface {

    /**
     * Per-tag level handed to Logger3; a tag with no entry is not written, except MOBTOOLS, which
     * borrows the MOBSDK entry.
     */
    private final HashMap<String, Integer> tagLevels = new HashMap<String, Integer>();

    private Logger3 logger;
    private static SdkLogger instance;
    private boolean sharesdkLogInstalled;

    private SdkLogger() {
        logger = Logger3.getInstance();
        // 判断日志分析工具是否已经集成
        try {
            // If the package is missing, or the context is not set, the call throws; the throw is
            // caught and the flag stays false, so later broadcasts are skipped.
            PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager().getPackageInfo(
                    "cn.sharesdk.log", PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                sharesdkLogInstalled = true;
            }
        } catch (Throwable t) {
            sharesdkLogInstalled = false;
        }
    }

    public static synchronized SdkLogger getInstance() {
        if (instance == null) {
            instance = new SdkLogger();
        }
        return instance;
    }

    @Override
    public final void log(String tag, int tagType, int level, String text1, String text2) {
        // The broadcast happens before any filtering, so it also covers lines that are dropped
        // below.
        this.sendBroadcastLog(tagType, text2);

        Integer i;

        // MOBTOOLS lines use the MOBSDK level and still go on with -999 when none is set; any
        // other tag with no level stops here.
        if ("MOBTOOLS".equalsIgnoreCase(tag)) {
            i = tagLevels.get("MOBSDK");
            if (i == null) {
                i = -999;
            }
        } else {
            i = tagLevels.get(tag);
            if (i == null) {
                return;
            }
        }
        // SHARESDK的日志须同时带有com.mob.与cn.sharesdk.标识才继续处理
        if ("SHARESDK".equals(tag) && (!text2.contains("com.mob.") || !text2.contains("cn.sharesdk."))) {
            return;
        }

        // Level 1 goes to writeDetail, levels 2 and 3 to writeEntry, and any other level is not
        // written.
        if (level == 1) {
            logger.writeDetail(i, level, tag, text2);
        } else if (level == 2) {
            logger.writeEntry(i, level, tag, text2);
        } else if (level == 3) {
            logger.writeEntry(i, level, tag, text2);
        }
    }

    /**
     * Always returns 0; a failed broadcast is reported to ErrorReporter instead of being thrown.
     */
    public final int sendBroadcastLog(int tagType, String text2) {
        // 发送广播，将日志输出到日志分析工具
        if (AppContextHolder.getContext() != null && sharesdkLogInstalled) {
            try {
                Intent intent = new Intent();
                intent.setPackage("cn.sharesdk.log");
                String packageName = AppContextHolder.getContext().getPackageName();
                intent.putExtra("package", packageName);
                intent.putExtra("priority", tagType);
                String param = LogMessageFormatter.format(packageName, text2);
                intent.putExtra("msg", param);
                AppContextHolder.getContext().sendBroadcast(intent);
            } catch (Throwable t) {
                ErrorReporter.getInstance().logThrowable(t);
            }
        }
        return 0;
    }

    public void putLevel(String tag, int level) {
        synchronized (tagLevels) {
            // Only a tag's first level registers it with Logger3; later calls just replace the
            // stored level.
            Integer older = tagLevels.get(tag);
            tagLevels.put(tag, level);

            if (older == null && logger != null) {
                logger.registerTag(level, tag);
            }
        }
    }

}
