/** Stand-in for the Shumei anti-fraud SDK (not served by any registry): its server is never reached, so no device id is issued. */
package com.ishumei.smantifraud;

import android.content.Context;

public final class SmAntiFraud {
    private static SmOption option;
    private static IServerSmidCallback serverSmidCallback;

    private SmAntiFraud() {
    }

    public static synchronized boolean create(Context context, SmOption smOption) {
        option = smOption;
        return context != null && smOption != null;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverSmidCallback = callback;
    }

    /** No id server: an empty id, which the callers treat as invalid. */
    public static String getDeviceId() {
        return "";
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) { this.organization = organization; }
        public String getOrganization() { return organization; }
        public void setAppId(String appId) { this.appId = appId; }
        public String getAppId() { return appId; }
        public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
        public String getPublicKey() { return publicKey; }
    }
}
