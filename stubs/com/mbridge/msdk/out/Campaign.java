/** Stand-in for the Mintegral ad SDK's Campaign (not served by any registry; never loaded). */
package com.mbridge.msdk.out;

public interface Campaign {
    int getAdchoiceSizeWidth();

    int getAdchoiceSizeHeight();

    String getAdCall();

    String getAppDesc();

    String getIconUrl();

    String getImageUrl();

    String getAppName();

    String getPackageName();
}
