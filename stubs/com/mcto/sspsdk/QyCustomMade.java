/** Stand-in for the iQiyi ad SDK's QyCustomMade (not served by any registry): the device-info hooks, answering nothing by default. */
package com.mcto.sspsdk;

public class QyCustomMade {
    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    public String getDevAndroidId() {
        return null;
    }

    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
