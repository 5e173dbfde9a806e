/** Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd (not served by any registry; never loaded). */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
