/** Stand-in for the Tencent GDT ad SDK's GDTADManager (not served by any registry): no SDK, no buyer id. */
package com.qq.e.comm.managers;

public class GDTADManager {
    public String getBuyerId() {
        return null;
    }
}
