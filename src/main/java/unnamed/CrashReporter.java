package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 崩溃上报：接管未捕获异常，把堆栈存成报告文件并按交互方式告知用户；启动时把存下的报告发到上报地址
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String REPORT_DIR = "crash_reports";

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle resourceBundle;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (!started) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
        new Thread(this::sendPendingReports).start();
    }

    public synchronized void stop() {
        if (started) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            saveReport(throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash();
            }
        } catch (Exception ignored) {
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private File reportDir() {
        return new File(context.getFilesDir(), REPORT_DIR);
    }

    private void saveReport(Throwable throwable) throws Exception {
        File dir = reportDir();
        if (!dir.exists() && !dir.mkdirs()) return;
        try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"))) {
            out.write(Log.getStackTraceString(throwable).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void notifyCrash() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(REPORT_DIR,
                    context.getString(resourceBundle.getInt(CrashReportManager.TITLE_KEY)), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, REPORT_DIR);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(resourceBundle.getInt(CrashReportManager.ICON_KEY))
                .setTicker(context.getString(resourceBundle.getInt(CrashReportManager.TICKER_TEXT_KEY)))
                .setContentTitle(context.getString(resourceBundle.getInt(CrashReportManager.TITLE_KEY)))
                .setContentText(context.getString(resourceBundle.getInt(CrashReportManager.TEXT_KEY)))
                .setAutoCancel(true);
        manager.notify(REPORT_DIR.hashCode(), builder.build());
    }

    private void sendPendingReports() {
        File[] reports = context == null ? null : reportDir().listFiles();
        if (reports == null || reportUri == null || TextUtils.isEmpty(reportUri.getHost())) return;
        for (File report : reports) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(reportUri.toString()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(Files.readAllBytes(report.toPath()));
                }
                if (connection.getResponseCode() / 100 == 2) {
                    report.delete();
                }
                connection.disconnect();
            } catch (Exception e) {
                DebugLog2.debug(CrashReportManager.TAG, String.valueOf(e.getMessage()));
                return;
            }
        }
    }
}
