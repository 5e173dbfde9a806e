/** Stand-in for the Umeng push SDK's UPushAdApi (not in any served push aar): ad types and the load callback. */
package com.umeng.message.api;

public interface UPushAdApi {
    enum AdType {
        BANNER, FEED
    }

    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String message);
    }
}
