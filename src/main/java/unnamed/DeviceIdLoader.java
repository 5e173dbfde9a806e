/*
 * Reads device identifiers from a bound service. getServiceIntent names the target service through
 * an action plus an explicit component. buildResult turns that service's binder into one
 * ServiceInfo by issuing five binder transactions.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DeviceIdLoader extends ServiceClient {
    public DeviceIdLoader(Context context) {
        super(context);
    }
    

    @Override
    public Intent getServiceIntent() {
        // The action, package and class names all come from the shared string table by fixed
        // index.
        Intent intent = new Intent(StringTable.OooO00o(76));
        intent.setComponent(new ComponentName(StringTable.OooO00o(77), StringTable.OooO00o(78)));
        return intent;
    }

    @Override
    public ServiceClient.ServiceInfo buildResult(IBinder binder) {
        ServiceClient.ServiceInfo info = new ServiceClient.ServiceInfo();
        // All five calls share the interface descriptor at index 79 and differ only by transaction
        // code: 2 to 5 for the four string IDs, 1 for the support flag.
        info.firstId = super.transactForString(StringTable.OooO00o(71), binder, StringTable.OooO00o(79), 2);
        info.secondId = super.transactForString(StringTable.OooO00o(69), binder, StringTable.OooO00o(79), 3);
        info.thirdId = super.transactForString(StringTable.OooO00o(70), binder, StringTable.OooO00o(79), 4);
        info.fourthId = super.transactForString(StringTable.OooO00o(75), binder, StringTable.OooO00o(79), 5);
        // Any nonzero reply counts as supported.
        info.supported = super.transactForInt("isSupported", binder, StringTable.OooO00o(79), 1) != 0;
        return info;
    }
}
