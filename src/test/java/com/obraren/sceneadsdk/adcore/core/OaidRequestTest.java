package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.OaidProvider;

/** J28: the SDK's start asks the MSA SDK for the OAID; on a device that has one, the SDK's device ids hold it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OaidRequestTest.ShadowMdidSdkHelper.class, instrumentedPackages = "com.bun.miitmdid")
public class OaidRequestTest {

    /** The MSA SDK of a device with an id provider: it answers the request with the device's ids. */
    @Implements(MdidSdkHelper.class)
    public static class ShadowMdidSdkHelper {
        @Implementation
        protected static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
            listener.OnSupport(true, new IdSupplier() {
                public boolean isSupported() { return true; }
                public String getOAID() { return "oaid-1"; }
                public String getVAID() { return "vaid-1"; }
                public String getAAID() { return "aaid-1"; }
            });
            return 0;
        }
    }

    @Test
    public void sdkStartKeepsTheDevicesOaid() {
        assertEquals("oaid-1", SceneAdSdk.getMdidInfo().getOaid());
        assertEquals("oaid-1", OaidProvider.getOaidIfReady());
    }
}
