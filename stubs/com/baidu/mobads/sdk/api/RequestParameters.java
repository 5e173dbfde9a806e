/** Stand-in for the Baidu ad SDK's RequestParameters (not served by any registry): the request settings go nowhere. */
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder setHeight(int height) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
