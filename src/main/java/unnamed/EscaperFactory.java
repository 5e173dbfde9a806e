package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Static factories for escapers.
 */
@GwtCompatible
public final class EscaperFactory {
    private EscaperFactory() {
    }

    private static final StringTransformer formEscaper =
            new UrlPercentEncoder("-_.*", /* plusForSpace= */ true);

    /** An Escaper for application/x-www-form-urlencoded encoding. */
    public static StringTransformer getFormEscaper() {
        return formEscaper;
    }

    /**
     * Like {@code pathSegmentEscaper}, but also leaves slash '/' and question mark '?'
     * unescaped.
     */
    private static final StringTransformer queryEscaper =
            new UrlPercentEncoder(
                    /* safeChars= */ "-._~!$'()*,;&=@:+/?", /* plusForSpace= */ false);

    /** An Escaper for query strings. */
    public static StringTransformer getQueryEscaper() {
        return queryEscaper;
    }

    private static final StringTransformer pathSegmentEscaper =
            new UrlPercentEncoder("-._~!$'()*,;&=@:+", /* plusForSpace= */ false);
    /** An Escaper for use in URL segment. */
    public static StringTransformer getPathSegmentEscaper() {
        return pathSegmentEscaper;
    }

    /**
     * Unreserved URL characters and URL path segment separators like ':' .
     */
    public static final String pathSafeChars = "-._~!$'()*,;&=@:";

    public static final String formSafeChars = "-_.*";
}
