/** Stand-in for the Tencent GDT ad SDK's GDTAdSdk (not served by any registry): hands out the ad manager of an SDK that never started. */
package com.qq.e.comm.managers;

public class GDTAdSdk {
    private static final GDTADManager MANAGER = new GDTADManager();

    public static GDTADManager getGDTAdManger() {
        return MANAGER;
    }
}
