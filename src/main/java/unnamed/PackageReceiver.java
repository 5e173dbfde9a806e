package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * 监听应用安装 / 卸载，把包名交给 InstallListener
 */
public class PackageReceiver extends BroadcastReceiver {

    public interface InstallListener {
        /**
         * 该包已安装
         */
        void onInstallRequest(String packageName);

        /**
         * 该包已卸载，需重新查询其状态
         */
        void onStatusQuery(String packageName);
    }

    private final InstallListener listener;

    private PackageReceiver(InstallListener listener) {
        this.listener = listener;
    }

    public static BroadcastReceiver register(Context context, InstallListener listener) {
        PackageReceiver receiver = new PackageReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            listener.onInstallRequest(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            listener.onStatusQuery(packageName);
        }
    }
}
