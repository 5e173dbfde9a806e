/** Stand-in for the OPPO instant-app router's Instant (com.nearme.instant.router, not served by any registry): request and builder bases. */
package com.nearme.instant.router;

import android.content.Context;

import com.nearme.instant.router.callback.Callback;

public final class Instant {
    private Instant() {
    }

    /** A request to open an instant app or page. */
    public abstract static class Req {
        public abstract void request(Context context);
    }

    public abstract static class Builder {
        public abstract Builder setExtra(String extra);

        public abstract Builder setFrom(String from);

        public abstract Builder setPackage(String pkg);

        public abstract Builder setPage(String page);

        public abstract Builder setPath(String path);

        public abstract Builder signAsPlatform();

        public abstract Builder putExtra(String key, String val);

        public abstract Builder putStat(String key, String val);

        public abstract Builder setCallback(Callback callback);

        public abstract Builder setRequestUrl(String requestUrl);

        public abstract Req build();
    }

    /** Builds the "from" description of a request. */
    public abstract static class FromBuilder {
        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);

        public abstract FromBuilder set(String key, String value);

        public abstract String build();
    }
}
