/** Stand-in for the Kuaishou ad SDK's AdInfo (not served by any registry): the advertiser fields the statistics read. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
