/** Stand-in for the iQiyi ad SDK's QyAdSlot (not served by any registry): the request settings go nowhere. */
package com.mcto.sspsdk;

public class QyAdSlot {
    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static Builder newQyRollAdSlot() {
        return new Builder();
    }

    public static class Builder {
        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder codeId(String codeId) {
            return this;
        }

        public Builder splashLogo(int logoRes) {
            return this;
        }

        public Builder timeout(int timeout) {
            return this;
        }

        public Builder adDuration(int seconds) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot();
        }
    }
}
