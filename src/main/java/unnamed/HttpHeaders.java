package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

/**
 * Contains constant definitions for the HTTP header field names. Includes
 * request, response, cross-origin resource sharing and commonly used
 * non-standard headers.
 */
@GwtCompatible
public final class HttpHeaders {

    private HttpHeaders() {
    }

    /**
     * The HTTP {@code Accept-Charset} header field name.
     */
    public static final String ACCEPT_CHARSET = "Accept-Charset";

    /**
     * The HTTP {@code Cache-Control} header field name.
     */
    public static final String CACHE_CONTROL = "Cache-Control";

    /**
     * The HTTP {@code Content-Length} header field name.
     */
    public static final String CONTENT_LENGTH = "Content-Length";

    /**
     * The HTTP {@code Content-Type} header field name.
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * The HTTP {@code Date} header field name.
     */
    public static final String DATE = "Date";

    /**
     * The HTTP {@code Via} header field name.
     */
    public static final String VIA = "Via";

    /**
     * The HTTP {@code Pragma} header field name.
     */
    public static final String PRAGMA = "Pragma";

    /**
     * The HTTP {@code Warning} header field name.
     */
    public static final String WARNING = "Warning";

    /**
     * The HTTP {@code Accept} header field name.
     */
    public static final String ACCEPT = "Accept";

    /**
     * The HTTP {@code Accept-Encoding} header field name.
     */
    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    /**
     * The HTTP {@code Accept-Language} header field name.
     */
    public static final String ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * The HTTP {@code Access-Control-Request-Headers} header field name.
     */
    public static final String ACCESS_CONTROL_REQUEST_HEADERS = "Access-Control-Request-Headers";

    /**
     * The HTTP {@code Authorization} header field name.
     */
    public static final String AUTHORIZATION = "Authorization";

    /**
     * The HTTP {@code Access-Control-Request-Method} header field name.
     */
    public static final String ACCESS_CONTROL_REQUEST_METHOD = "Access-Control-Request-Method";

    /**
     * The HTTP {@code Connection} header field name.
     */
    public static final String CONNECTION = "Connection";

    /**
     * The HTTP {@code Cookie} header field name.
     */
    public static final String COOKIE = "Cookie";

    /**
     * The HTTP {@code Expect} header field name.
     */
    public static final String EXPECT = "Expect";

    /**
     * The HTTP {@code Early-Data} header field name.
     */
    public static final String EARLY_DATA = "Early-Data";

    /**
     * The HTTP {@code From} header field name.
     */
    public static final String FROM = "From";

    /**
     * The HTTP {@code If-Match} header field name.
     */
    public static final String IF_MATCH = "If-Match";

    /**
     * The HTTP {@code Follow-Only-When-Prerender-Shown} header field name.
     */
    @Beta
    public static final String FOLLOW_ONLY_WHEN_PRERENDER_SHOWN = "Follow-Only-When-Prerender-Shown";

    /**
     * The HTTP {@code Forwarded} header field name.
     */
    public static final String FORWARDED = "Forwarded";

    /**
     * The HTTP {@code Host} header field name.
     */
    public static final String HOST = "Host";

    /**
     * The HTTP {@code HTTP2-Settings} header field name.
     */
    public static final String HTTP2_SETTINGS = "HTTP2-Settings";

    /**
     * The HTTP {@code If-None-Match} header field name.
     */
    public static final String IF_NONE_MATCH = "If-None-Match";

    /**
     * The HTTP {@code If-Modified-Since} header field name.
     */
    public static final String IF_MODIFIED_SINCE = "If-Modified-Since";

    /**
     * The HTTP {@code If-Range} header field name.
     */
    public static final String IF_RANGE = "If-Range";

    /**
     * The HTTP {@code Last-Event-ID} header field name.
     */
    public static final String LAST_EVENT_ID = "Last-Event-ID";

    /**
     * The HTTP {@code If-Unmodified-Since} header field name.
     */
    public static final String IF_UNMODIFIED_SINCE = "If-Unmodified-Since";

    /**
     * The HTTP {@code Max-Forwards} header field name.
     */
    public static final String MAX_FORWARDS = "Max-Forwards";

    /**
     * The HTTP {@code Origin} header field name.
     */
    public static final String ORIGIN = "Origin";

    /**
     * The HTTP {@code Access-Control-Allow-Methods} header field name.
     */
    public static final String ACCESS_CONTROL_ALLOW_METHODS = "Access-Control-Allow-Methods";

    /**
     * The HTTP {@code Referrer-Policy} header field name.
     *
     * <p>See {@link ReferrerPolicy} for a list of known directives.
     */
    public static final String REFERRER_POLICY = "Referrer-Policy";

    /**
     * The HTTP {@code Proxy-Authorization} header field name.
     */
    public static final String PROXY_AUTHORIZATION = "Proxy-Authorization";

    /**
     * The HTTP {@code Range} header field name.
     */
    public static final String RANGE = "Range";

    /**
     * The HTTP {@code Referer} header field name.
     */
    public static final String REFERER = "Referer";

    /**
     * The HTTP {@code Service-Worker} header field name.
     */
    public static final String SERVICE_WORKER = "Service-Worker";

    /**
     * The HTTP {@code TE} header field name.
     */
    public static final String TE = "TE";

    /**
     * The HTTP {@code User-Agent} header field name.
     */
    public static final String USER_AGENT = "User-Agent";

    /**
     * The HTTP {@code Upgrade} header field name.
     */
    public static final String UPGRADE = "Upgrade";

    /**
     * The HTTP {@code Accept-Ranges} header field name.
     */
    public static final String ACCEPT_RANGES = "Accept-Ranges";

    /**
     * The HTTP {@code Access-Control-Allow-Headers} header field name.
     */
    public static final String ACCESS_CONTROL_ALLOW_HEADERS = "Access-Control-Allow-Headers";

    /**
     * The HTTP {@code Access-Control-Max-Age} header field name.
     */
    public static final String ACCESS_CONTROL_MAX_AGE = "Access-Control-Max-Age";

    /**
     * The HTTP {@code Access-Control-Allow-Credentials} header field name.
     */
    public static final String ACCESS_CONTROL_ALLOW_CREDENTIALS = "Access-Control-Allow-Credentials";

    /**
     * The HTTP {@code Access-Control-Allow-Origin} header field name.
     */
    public static final String ACCESS_CONTROL_ALLOW_ORIGIN = "Access-Control-Allow-Origin";

    /**
     * The HTTP {@code Access-Control-Expose-Headers} header field name.
     */
    public static final String ACCESS_CONTROL_EXPOSE_HEADERS = "Access-Control-Expose-Headers";

    /**
     * The HTTP {@code Age} header field name.
     */
    public static final String AGE = "Age";

    /**
     * The HTTP {@code Content-Disposition} header field name.
     */
    public static final String CONTENT_DISPOSITION = "Content-Disposition";

    /**
     * The HTTP {@code Content-Encoding} header field name.
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";

    /**
     * The HTTP {@code Content-Language} header field name.
     */
    public static final String CONTENT_LANGUAGE = "Content-Language";

    /**
     * The HTTP {@code Content-Location} header field name.
     */
    public static final String CONTENT_LOCATION = "Content-Location";

    /**
     * The HTTP {@code Content-MD5} header field name.
     */
    public static final String CONTENT_MD5 = "Content-MD5";

    /**
     * The HTTP {@code Content-Range} header field name.
     */
    public static final String CONTENT_RANGE = "Content-Range";

    /**
     * The HTTP {@code Content-Security-Policy} header field name.
     */
    public static final String CONTENT_SECURITY_POLICY = "Content-Security-Policy";

    /**
     * The HTTP {@code Content-Security-Policy-Report-Only} header field name.
     */
    public static final String CONTENT_SECURITY_POLICY_REPORT_ONLY =
            "Content-Security-Policy-Report-Only";

    /**
     * The HTTP {@code X-Content-Security-Policy} header field name.
     */
    public static final String X_CONTENT_SECURITY_POLICY = "X-Content-Security-Policy";

    /**
     * The HTTP {@code X-Content-Security-Policy-Report-Only} header field name.
     */
    public static final String X_CONTENT_SECURITY_POLICY_REPORT_ONLY =
            "X-Content-Security-Policy-Report-Only";

    /**
     * The HTTP {@code X-WebKit-CSP-Report-Only} header field name.
     */
    public static final String X_WEBKIT_CSP_REPORT_ONLY = "X-WebKit-CSP-Report-Only";

    /**
     * The HTTP {@code X-WebKit-CSP} header field name.
     */
    public static final String X_WEBKIT_CSP = "X-WebKit-CSP";

    /**
     * The HTTP {@code ETag} header field name.
     */
    public static final String ETAG = "ETag";

    /**
     * The HTTP {@code Expires} header field name.
     */
    public static final String EXPIRES = "Expires";

    /**
     * The HTTP {@code X-Download-Options} header field name.
     */
    @Beta
    public static final String X_DOWNLOAD_OPTIONS = "X-Download-Options";

    /**
     * The HTTP {@code X-Forwarded-Proto} header field name.
     */
    public static final String X_FORWARDED_PROTO = "X-Forwarded-Proto";

    /**
     * The HTTP {@code X-Content-Type-Options} header field name.
     */
    public static final String X_CONTENT_TYPE_OPTIONS = "X-Content-Type-Options";

    /**
     * The HTTP {@code X-Do-Not-Track} header field name.
     */
    public static final String X_DO_NOT_TRACK = "X-Do-Not-Track";

    /**
     * The HTTP {@code X-Forwarded-For} header field name.
     */
    public static final String X_FORWARDED_FOR = "X-Forwarded-For";

    /**
     * The HTTP {@code X-Forwarded-Port} header field name.
     */
    public static final String X_FORWARDED_PORT = "X-Forwarded-Port";

    /**
     * The HTTP {@code X-Forwarded-Host} header field name.
     */
    public static final String X_FORWARDED_HOST = "X-Forwarded-Host";

    /**
     * The HTTP {@code X-Frame-Options} header field name.
     */
    public static final String X_FRAME_OPTIONS = "X-Frame-Options";

    /**
     * The HTTP {@code X-Powered-By} header field name.
     */
    public static final String X_POWERED_BY = "X-Powered-By";

    /**
     * The HTTP {@code Public-Key-Pins} header field name.
     */
    @Beta
    public static final String PUBLIC_KEY_PINS = "Public-Key-Pins";

    /**
     * The HTTP {@code X-Requested-With} header field name.
     */
    public static final String X_REQUESTED_WITH = "X-Requested-With";

    /**
     * The HTTP {@code X-User-IP} header field name.
     */
    public static final String X_USER_IP = "X-User-IP";

    /**
     * The HTTP {@code Sec-Provided-Token-Binding-ID} header field name.
     */
    public static final String SEC_PROVIDED_TOKEN_BINDING_ID = "Sec-Provided-Token-Binding-ID";

    /**
     * The HTTP {@code Ping-To} header field name.
     */
    public static final String PING_TO = "Ping-To";

    /**
     * The HTTP {@code X-XSS-Protection} header field name.
     */
    public static final String X_XSS_PROTECTION = "X-XSS-Protection";

    /**
     * The HTTP {@code Sec-Metadata} header field name.
     */
    public static final String SEC_METADATA = "Sec-Metadata";

    /**
     * The HTTP {@code Sec-Referred-Token-Binding-ID} header field name.
     */
    public static final String SEC_REFERRED_TOKEN_BINDING_ID = "Sec-Referred-Token-Binding-ID";

    /**
     * The HTTP {@code Public-Key-Pins-Report-Only} header field name.
     */
    @Beta
    public static final String PUBLIC_KEY_PINS_REPORT_ONLY = "Public-Key-Pins-Report-Only";

    /**
     * The HTTP {@code Ping-From} header field name.
     */
    public static final String PING_FROM = "Ping-From";

    /**
     * The HTTP {@code X-DNS-Prefetch-Control} header field name.
     */
    public static final String X_DNS_PREFETCH_CONTROL = "X-DNS-Prefetch-Control";

    /**
     * The HTTP {@code Sec-Token-Binding} header field name.
     */
    public static final String SEC_TOKEN_BINDING = "Sec-Token-Binding";

    /**
     * The HTTP {@code DNT} header field name.
     */
    public static final String DNT = "DNT";

    /**
     * The HTTP {@code Allow} header field name.
     */
    public static final String ALLOW = "Allow";

    /**
     * The HTTP {@code Location} header field name.
     */
    public static final String LOCATION = "Location";

    /**
     * The HTTP {@code P3P} header field name.
     */
    public static final String P3P = "P3P";

    /**
     * The HTTP {@code Proxy-Authenticate} header field name.
     */
    public static final String PROXY_AUTHENTICATE = "Proxy-Authenticate";

    /**
     * The HTTP {@code Refresh} header field name.
     */
    public static final String REFRESH = "Refresh";

    /**
     * The HTTP {@code Service-Worker-Allowed} header field name.
     */
    public static final String SERVICE_WORKER_ALLOWED = "Service-Worker-Allowed";

    /**
     * The HTTP {@code Server-Timing} header field name.
     */
    public static final String SERVER_TIMING = "Server-Timing";

    /**
     * The HTTP {@code Retry-After} header field name.
     */
    public static final String RETRY_AFTER = "Retry-After";

    /**
     * The HTTP {@code WWW-Authenticate} header field name.
     */
    public static final String WWW_AUTHENTICATE = "WWW-Authenticate";

    /**
     * The HTTP {@code Transfer-Encoding} header field name.
     */
    public static final String TRANSFER_ENCODING = "Transfer-Encoding";

    /**
     * The HTTP {@code Timing-Allow-Origin} header field name.
     */
    public static final String TIMING_ALLOW_ORIGIN = "Timing-Allow-Origin";

    /**
     * The HTTP {@code Trailer} header field name.
     */
    public static final String TRAILER = "Trailer";

    /**
     * The HTTP {@code Last-Modified} header field name.
     */
    public static final String LAST_MODIFIED = "Last-Modified";

    /**
     * The HTTP {@code Set-Cookie} header field name.
     */
    public static final String SET_COOKIE = "Set-Cookie";

    /**
     * The HTTP {@code Set-Cookie2} header field name.
     */
    public static final String SET_COOKIE2 = "Set-Cookie2";

    /**
     * The HTTP {@code Strict-Transport-Security} header field name.
     */
    public static final String STRICT_TRANSPORT_SECURITY = "Strict-Transport-Security";

    /**
     * The HTTP {@code Server} header field name.
     */
    public static final String SERVER = "Server";

    /**
     * The HTTP {@code Vary} header field name.
     */
    public static final String VARY = "Vary";

    /**
     * The HTTP {@code Link} header field name.
     */
    public static final String LINK = "Link";

    /** Values for the Referrer-Policy header */
    public static final class ReferrerPolicy {
        /** The <code>no-referrer</code> referrer policy */
        public static final String NO_REFERRER = "no-referrer";

        /** The <code>no-referrer-when-downgrade</code> referrer policy */
        public static final String NO_REFERRER_WHEN_DOWNGRADE = "no-referrer-when-downgrade";

        /** The <code>same-origin</code> referrer policy */
        public static final String SAME_ORIGIN = "same-origin";

        /** The <code>origin</code> referrer policy */
        public static final String ORIGIN = "origin";

        /** The <code>origin-when-cross-origin</code> referrer policy */
        public static final String ORIGIN_WHEN_CROSS_ORIGIN = "origin-when-cross-origin";

        /** The <code>strict-origin</code> referrer policy */
        public static final String STRICT_ORIGIN = "strict-origin";

        /** The <code>strict-origin-when-cross-origin</code> referrer policy */
        public static final String STRICT_ORIGIN_WHEN_CROSS_ORIGIN = "strict-origin-when-cross-origin";

        /** The <code>unsafe-url</code> referrer policy */
        public static final String UNSAFE_URL = "unsafe-url";

        private ReferrerPolicy() {}
    }
}
