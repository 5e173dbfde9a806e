/** Stand-in for the Baidu ad SDK's XAdNativeResponse (not served by any registry; never loaded). */
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
    void preloadVideoMaterial();
}
