/** Stand-in for the Kuaishou ad SDK's KsScene (not served by any registry): the request settings go nowhere. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
