/*
 * Formats dates and millisecond times with SimpleDateFormat instances cached per pattern in a
 * shared map of ThreadLocals, so each thread reuses its own formatter for a given pattern. An
 * empty pattern falls back to FALLBACK_PATTERN. A formatter that cannot be built, or a format call
 * that throws IllegalArgumentException, yields an empty string. Two helpers parse a fixed string
 * with the fallback pattern and compare the result with a given time.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {
    public static final String DEFAULT_PATTERN = StringDecoder.decode("");
    public static final String FALLBACK_PATTERN = StringDecoder.decode("");

    /**
     * The key is the pattern only. The locale is captured when a pattern's ThreadLocal is first
     * created, so a later call with the same pattern but a different locale still gets a formatter
     * for the first locale, on every thread.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static String formatDefault(Date date) {
        return formatWithPattern(date, FALLBACK_PATTERN);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return formatWithLocale(date, pattern, Locale.getDefault());
    }

    public static String formatWithLocale(Date date, String pattern, Locale locale) {
        String defaultPattern = pattern;
        // Both null and empty patterns switch to FALLBACK_PATTERN.
        if (TextUtils.isEmpty(pattern)) {
            defaultPattern = FALLBACK_PATTERN;
        }
        SimpleDateFormat simpleDateFormat = getCachedFormat(defaultPattern, locale);
        if (simpleDateFormat == null) {
            return "";
        }
        try {
            return simpleDateFormat.format(date);
        } catch (IllegalArgumentException ignore) {
            return "";
        }
    }

    public static String formatDefaultLocale(Date date, Locale locale) {
        return formatWithLocale(date, FALLBACK_PATTERN, locale);
    }

    /**
     * synchronized because formatCache is a plain HashMap that every thread reads and writes.
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale) {
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern);

        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    try {
                        // A null locale falls back to the device default. An invalid pattern makes
                        // the constructor throw, and that is turned into a null formatter.
                        return locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                        return null;
                    }
                }
            };

            // The ThreadLocal is stored only when this thread could build a formatter, so a bad
            // pattern is not cached: each call retries it and gets null again.
            if (threadLocal.get() != null) {
                formatCache.put(pattern, threadLocal);
            }
        }

        return threadLocal.get();
    }

    public static String formatMillis(long millis,final String pattern) {
        String patternTmp = pattern ;
        if(TextUtils.isEmpty(pattern)){
            patternTmp = FALLBACK_PATTERN;
        }
        SimpleDateFormat simpleDateFormat =  getCachedFormat(patternTmp, Locale.getDefault());
        if (simpleDateFormat == null) {
            return "";
        }
        try {
            // DateFormat.format(Object) accepts a Number, so the boxed long is formatted as epoch
            // milliseconds.
            return simpleDateFormat.format(millis);
        } catch (IllegalArgumentException ignore) {
            return "";
        }
    }

    public static boolean isBeforeMillis(long millis){
        SimpleDateFormat simpleDateFormat = getCachedFormat(FALLBACK_PATTERN, Locale.getDefault());
        try {
            // The result is true only when the parsed fixed date is strictly earlier than millis;
            // a null date or a ParseException gives false.
            Date dateTmp = simpleDateFormat.parse(StringDecoder.decode(""));
            if (dateTmp == null){
                return false;
            }else if (dateTmp.getTime() < millis ){
                return true ;
            }else {
                return false ;
            }
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isAfterNow(Date dest){
        SimpleDateFormat simpleDateFormat = getCachedFormat(FALLBACK_PATTERN, Locale.getDefault());
        try {
            // The reference time is parsed from a fixed string with the fallback pattern, not read
            // from the clock, and the result is true only when dest is strictly after it.
            Date now = simpleDateFormat.parse(StringDecoder.decode(""));
            return dest.after(now);
        } catch (ParseException e) {
            return false;
        }
    }



}
