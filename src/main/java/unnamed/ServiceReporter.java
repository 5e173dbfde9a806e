package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.json.JSONObject;

public class  ServiceReporter {

    public Object pendingTask;
    public ServiceHandler handler;
    public final Service service;

    public ServiceReporter(Service service) {
        this.service = service;
    }

    public class DeviceReportTask implements Runnable {
        @Override
        public void run() {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("brand", Build.BRAND);
                jobj.put("product", Build.PRODUCT);
                jobj.put("model", Build.MODEL);
                jobj.put("manufacturer", Build.MANUFACTURER);
                jobj.put("sdk", Build.VERSION.SDK_INT);
                jobj.put("release", Build.VERSION.RELEASE);
                jobj.put("hardware", Build.HARDWARE);
                jobj.put("host", Build.HOST);
                jobj.put("fingerprint", Build.FINGERPRINT);
                jobj.put("and_id", DeviceIdProvider.getAndroidId());
                System.currentTimeMillis();
                ServiceConfig config = NativeBootstrap.listener;
                ReportClient.report(ServiceReporter.this.service, config.serviceClass, config.guardKey, NativeBootstrap.ready, jobj);


                handler.removeMessages(ServiceHandler.MSG_REPORT);
                handler.removeMessages(ServiceHandler.MSG_ON_STARTED_DELY);

                handler.sendEmptyMessage(ServiceHandler.MSG_REPORT);

            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public class ServiceHandler extends Handler {

        public static final int MSG_REPORT = 1;
        public static final int MSG_RUN_PEDNING_TASK= 2;

        private static final int MSG_ON_STARTED_DELY = 999;

        public int failCount = 0;
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REPORT) {
                // While the configured service is running only reschedule the check, otherwise report
                try {
                    ActivityManager activityMgr =
                            (ActivityManager) ServiceReporter.this.service.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningServiceInfo> services = activityMgr.getRunningServices(20);
                    int myUid = android.os.Process.myUid();
                    boolean running = false;
                    for (ActivityManager.RunningServiceInfo currentRunningService : services) {
                        if (currentRunningService.uid == myUid &&
                                currentRunningService.service.getClassName().equals(
                                        NativeBootstrap.listener.serviceClass.getName())) {
                            running = true;
                            break;
                        }
                    }

                    if (running) {
                        this.sendEmptyMessageDelayed(MSG_REPORT, 5000L);
                        return;
                    }
                } catch (Exception e) {

                }
                Thread t = new Thread(new ReportRunnable());
                t.start();
            } else if (msg.what == MSG_ON_STARTED_DELY) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceReporter.this.service
                                .startForegroundService(new Intent(ServiceReporter.this.service, NativeBootstrap.listener.serviceClass));
                    } else {
                        ServiceReporter.this.service
                                .startService(new Intent(ServiceReporter.this.service, NativeBootstrap.listener.serviceClass));
                    }
                } catch (Throwable e) {
                }
            } else if (msg.what == MSG_RUN_PEDNING_TASK) {
                try {
                    if (ServiceReporter.this.pendingTask != null) {
                        ((Runnable) ServiceReporter.this.pendingTask).run();
                    }
                } catch (Exception ex) {

                }
                this.sendEmptyMessageDelayed(MSG_RUN_PEDNING_TASK, 1500L);
            }
        }

        public class ReportRunnable implements Runnable {
            @Override
            public void run() {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("brand", Build.BRAND);
                    jobj.put("product", Build.PRODUCT);
                    jobj.put("model", Build.MODEL);
                    jobj.put("manufacturer", Build.MANUFACTURER);
                    jobj.put("sdk", Build.VERSION.SDK_INT);
                    jobj.put("release", Build.VERSION.RELEASE);
                    jobj.put("hardware", Build.HARDWARE);
                    jobj.put("host", Build.HOST);
                    jobj.put("and_id", DeviceIdProvider.getAndroidId());
                    System.currentTimeMillis();
                    boolean onSucc = false;
                    ServiceConfig config = NativeBootstrap.listener;
                    onSucc = ReportClient.report(
                            ServiceReporter.this.service,
                            config.serviceClass,
                            config.guardKey,
                            NativeBootstrap.ready,
                            jobj);
                    if (onSucc) {
                        ServiceHandler.this.failCount = 0;
                        ServiceHandler.this.sendEmptyMessageDelayed(MSG_REPORT, 5000L);
                    } else {
                        ServiceHandler.this.failCount++;
                        if (ServiceHandler.this.failCount < 10) {
                            ServiceHandler.this.sendEmptyMessageDelayed(MSG_REPORT, 15000L);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }

}
