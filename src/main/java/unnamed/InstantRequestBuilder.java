/*
 * Collects the pieces of an instant-app launch request in public fields and maps, then picks the
 * request type in build. Setters store their value in params under short keys: "ext", "f", "pkg",
 * "page" and "path". The constructor's origin and secret, plus the "sgtp" flag, go into
 * signedParams. The extras and stats maps are created on first use. AppRequest and ExternalRequest
 * both receive this builder itself.
 */
package unnamed;

import android.text.TextUtils;

import com.nearme.instant.router.Instant;
import com.nearme.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 即刻应用快速应用调起构造器实现
 */
public final class InstantRequestBuilder extends Instant.Builder {
    public String requestUrl;
    public Map<String, String> extras;
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> signedParams = new HashMap<>();
    public Map<String, String> stats = null;
    public Callback callback = null;

    /**
     * Both values are stored in signedParams exactly as given, including null, which HashMap
     * accepts.
     */
    public InstantRequestBuilder(String origin, String secret) {
        signedParams.put("origin", origin);
        signedParams.put("secret", secret);
    }

    @Override
    public Instant.Builder setExtra(String extra) {
        params.put("ext", extra);
        return this;
    }

    @Override
    public Instant.Builder setFrom(String from) {
        params.put("f", from);
        return this;
    }

    @Deprecated
    @Override
    public Instant.Builder setPackage(String pkg) {
        params.put("pkg", pkg);
        return this;
    }

    @Deprecated
    @Override
    public Instant.Builder setPage(String page) {
        params.put("page", page);
        return this;
    }

    @Deprecated
    @Override
    public Instant.Builder setPath(String path) {
        params.put("path", path);
        return this;
    }

    @Override
    public Instant.Builder signAsPlatform() {
        // Puts "1" under "sgtp" in signedParams; calling it again only rewrites the same entry.
        signedParams.put("sgtp", "1");
        return this;
    }

    /**
     * extras stays null until the first putExtra, and stats until the first putStat, so readers
     * must handle null. params and signedParams always exist.
     */
    @Override
    public Instant.Builder putExtra(String key, String val) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, val);
        return this;
    }

    @Override
    public Instant.Builder putStat(String key, String val) {
        if (stats == null) {
            stats = new HashMap<>();
        }
        stats.put(key, val);
        return this;
    }

    @Override
    public final Instant.Builder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final Instant.Builder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and it runs before startsWith, so a missing
     * url cannot throw. A null or empty url, or one with the tested app-request prefix, gives an
     * AppRequest; any other url gives an ExternalRequest.
     */
    @Override
    public final Instant.Req build() {
        if (TextUtils.isEmpty(requestUrl) || requestUrl.startsWith("oaps://instant/app")) {
            return new AppRequest(this);
        } else {
            return new ExternalRequest(this);
        }
    }
}
