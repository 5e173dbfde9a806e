/*
 * Binds to a remote service whose package and class come from string-table entries, then reads
 * several identifiers from it through binder transactions, giving the base client a 3000 ms
 * timeout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class RemoteServiceClient extends ServiceClient {
    public RemoteServiceClient(Context context){
        super(context);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringTable.get(84), StringTable.get(85));
        return intent;
    }

    @Override
    public ServiceInfo parseBinder(IBinder iBinder) {
        // Every transaction uses this one interface descriptor, and the trailing number is the
        // transaction code; codes 4 and 5 also pass the base class's packageName.
        String descriptor = StringTable.get(86);

        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.udid = transactForString(StringTable.get(69), iBinder, descriptor, 1);
        serviceInfo.vaid = transactForString(StringTable.get(70), iBinder, descriptor, 4, packageName);
        serviceInfo.oaid = transactForString(StringTable.get(71), iBinder, descriptor, 2);
        serviceInfo.aaid = transactForString(StringTable.get(75), iBinder, descriptor, 5, packageName);
        // Any non-zero int returned by code 3 counts as supported.
        serviceInfo.supported = transactForInt(StringTable.get(74), iBinder, descriptor, 3) != 0;
        return serviceInfo;
    }

    @Override
    public long getTimeout() {
        return 3000;
    }
}
