/** Stand-in for the GroMore (CSJ mediation) ad SDK's AdSlot (not served by any registry): the request settings go nowhere. */
package com.bytedance.msdk.api;

public class AdSlot {
    public static class Builder {
        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
