/** Stand-in for the Mintegral ad SDK's BannerSize (not served by any registry). */
package com.mbridge.msdk.out;

public class BannerSize {
    public BannerSize(int type, int width, int height) {
    }
}
