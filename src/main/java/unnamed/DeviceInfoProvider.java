/*
 * Answers the QyCustomMade device-identifier hooks for an ad SDK. It reports that neither IMEI nor
 * Android ID may be used, while still answering both getters. It supplies the OAID from the host
 * SDK's MDID info when that exists. All lookups use the application context kept from
 * construction.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mcto.sspsdk.QyCustomMade;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public final class DeviceInfoProvider extends QyCustomMade {

    private final Context appContext;

    public DeviceInfoProvider(@NonNull Context context) {
        // Keeping the application context avoids holding on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    @Override
    public String getDevAndroidId() {
        return NetSeverUtils.getAndroidId(appContext);
    }

    @Override
    public boolean isCanUsePhoneAndroidId() {

        return false;
    }

    @Override
    public String getDevImei() {
        return Machine.getIMEI(appContext);
    }

    @Override
    public String getOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if (mdidInfo == null) {
            // Without MDID info, the parent's default OAID is returned.
            return super.getOaid();
        }
        return mdidInfo.getOaid();
    }
}
