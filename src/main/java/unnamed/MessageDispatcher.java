/*
 * Posts messages to one lazily created main-thread Handler and delivers each message to a callback
 * chosen per post, not to one fixed handler. Every post method wraps the caller's Message, or a
 * new one carrying only what, inside an outer Message whose obj is a MessageWrapper. The main
 * Handler's callback unwraps it and calls the stored callback with the inner Message.
 * ensureHandler runs before each send so the shared handler exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Random;

public class MessageDispatcher {
    /**
     * ensureHandler creates it once and binds it to the main Looper, so every callback runs on the
     * main thread.
     */
    private static Handler handler;

    /**
     * Pairs the caller's Message with the callback that should receive it.
     */
    public static final class MessageWrapper {
        public final Handler.Callback callback;
        public final Message message;

        public MessageWrapper(Message message, Handler.Callback callback) {
            this.message = message;
            this.callback = callback;
        }
    }

    /**
     * uptimeMillis uses the SystemClock.uptimeMillis time base that Handler expects.
     */
    public static boolean postAtTime(int what, long uptimeMillis, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtTime(wrapWhat(what, callback), uptimeMillis);
    }

    /**
     * Expects a Message built by wrapMessage, whose obj must be a MessageWrapper.
     */
    public static void dispatchMessage(Message message) {
        dispatchWrapped(message);
    }

    private static Message wrapWhat(int what, Handler.Callback callback) {
        Message message = new Message();
        message.what = what;
        return wrapMessage(message, callback);
    }

    private static Message wrapMessage(Message message, Handler.Callback callback) {
        // Only this outer Message enters the queue; the caller's Message travels as data in obj,
        // so the Handler never reads its fields.
        Message message2 = new Message();
        message2.obj = new MessageWrapper(message, callback);
        return message2;
    }

    private static void dispatchWrapped(Message message) {
        MessageWrapper wrapper = (MessageWrapper) message.obj;
        Message msg = wrapper.message;
        Handler.Callback callback = wrapper.callback;
        // A null callback drops the message without any notice, and the callback's boolean result
        // is ignored.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * Picks one of the stored Base64 strings at random, decodes it, reads the bytes as two-byte
     * big-endian chars through a CharBuffer and logs the text at info level. Any error is reported
     * instead of thrown.
     */
    private static void logEncodedPayload() {
        try {
            final String[] parts = {
                    "MAAlDCUQMAAwADAAJQwlEAAKJQwlGCUUJQAlACUAJRglFCUQAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAwADAAJQAwADAAMAAlAgAKJQIwACUsJRgwACUUJSwwACUCAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAwADAAJTQwADAAMAAlAgAKJQIwADAAMAAwADAAMAAwACUCAAolFCUAJRAwADAAMAAlDCUAJRgACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAgAKMAAwACUCMAAwADAAJQIwADAAMAAwAABDAG8AZABlACAAaQBzACAAZgBhAHIAIABhAHcAYQB5ACAAZgByAG8AbQAgAGIAdQBnACAAdwBpAHQAaAAgAHQAaABlACAAYQBuAGkAbQBhAGwAIABwAHIAbwB0AGUAYwB0AGkAbgBnAAowADAAJQIwADAAMAAlAjAAMAAwADAAeV5RfU/dT1H/DE7jeAFl4ABCAFUARwAKMAAwACUCMAAwADAAJQIACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlFCUAJQAlACUQAAowADAAJQIwADAAMAAwADAAMAAwACUcJRAACjAAMAAlAjAAMAAwADAAMAAwADAAJRwlGAAKMAAwACUUJRAlECUMJQAlLCUQJQwlGAAKMAAwADAAJQIlJCUkMAAlAiUkJSQACjAAMAAwACUUJRglGDAAJRQlGCUY",
                    "MAAlDCUQMAAwADAAJQwlEAAKJQwlGCUUJQAlACUAJRglFCUQAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAwADAAJQAwADAAMAAlAgAKJQIwAP8eMAAwADAA/xwwACUCAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAgJjAA/z4wACAmMAAlAgAKJQIwADAAMAAwADAAMAAwACUCAAolFCUAJRAwADAAMAAlDCUAJRgACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAgAKMAAwACUCMAAwADAAJQIwADAAMAAwAABDAG8AZABlACAAaQBzACAAZgBhAHIAIABhAHcAYQB5ACAAZgByAG8AbQAgAGIAdQBnACAAdwBpAHQAaAAgAHQAaABlACAAYQBuAGkAbQBhAGwAIABwAHIAbwB0AGUAYwB0AGkAbgBnAAowADAAJQIwADAAMAAlAjAAMAAwADAAeV5RfU/dT1H/DE7jeAFl4ABCAFUARwAKMAAwACUCMAAwADAAJQIACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlFCUAJQAlACUQAAowADAAJQIwADAAMAAwADAAMAAwACUcJRAACjAAMAAlAjAAMAAwADAAMAAwADAAJRwlGAAKMAAwACUUJRAlECUMJQAlLCUQJQwlGAAKMAAwADAAJQIlJCUkMAAlAiUkJSQACjAAMAAwACUUJRglGDAAJRQlGCUY",
                    "MAAlDCUQMAAwADAAJQwlEP8LMAD/CwAKJQwlGCUUJQAlACUAJRglFCUQMAD/CzAA/wsACiUCMAAwADAAMAAwADAAMAAlAgAKJQIwADAAMAAlADAAMAAwACUCMAD/C/8LMAD/CzAA/wswAP8LAAolAiWIJYgliCAVJYgliCWIJQIwAP8LAAolAjAAMAAwADAAMAAwADAAJQIwAP8LAAolAjAAMAAwACU0MAAwADAAJQIACiUCMAAwADAAMAAwADAAMAAlAjAA/wswAP8LAAolFCUAJRAwADAAMAAlDCUAJRgACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAjAA/wswAP8LMAD/CzAA/wsACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAjAA/wswADAAAEMAbwBkAGUAIABpAHMAIABmAGEAcgAgAGEAdwBhAHkAIABmAHIAbwBtACAAYgB1AGcAIAB3AGkAdABoACAAdABoAGUAIABhAG4AaQBtAGEAbAAgAHAAcgBvAHQAZQBjAHQAaQBuAGcACjAAMAAlAjAAMAAwACUCMAAwADAAMAB5XlF9T91PUf8MTuN4AWXgAEIAVQBHAAowADAAJQIwADAAMAAlAjAAMAD/CwAKMAAwACUCMAAwADAAJRQlACUAJQAlEDAA/wswAP8LAAowADAAJQIwADAAMAAwADAAMAAwACUcJRAACjAAMAAlAjAAMAAwADAAMAAwADAAJRwlGAAKMAAwACUUJRAlECUMJQAlLCUQJQwlGDAA/wswAP8LMAD/CzAA/wsACjAAMAAwACUCJSQlJDAAJQIlJCUkAAowADAAMAAlFCUYJRgwACUUJRglGDAA/wswAP8LMAD/CzAA/ws="
            };
            // The modulo by parts.length turns the random int into an index; for example, 7 % 3 =
            // 1 picks the second string.
            final String s = parts[Math.abs(new Random().nextInt()) % parts.length];
            final byte[] decoded = Base64.decode(s, Base64.NO_WRAP);
            final String msg = ByteBuffer.wrap(decoded).asCharBuffer().toString();

            ErrorReporter.getInstance().logInfo("\n" + msg);
        } catch (Throwable e) {
            ErrorReporter.getInstance().logThrowable(e);
        }
    }

    /**
     * synchronized so that concurrent first posts create only one Handler; the log step runs once,
     * on that first call.
     */
    private static synchronized void ensureHandler() {
        if (handler == null) {
            initHandler();
            logEncodedPayload();
        }
    }

    private static void initHandler() {
        // Returning false after dispatching lets the Handler also call its own handleMessage,
        // which does nothing on a plain Handler.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                MessageDispatcher.dispatchMessage(msg);
                return false;
            }
        });
    }

    /**
     * Each post variant returns the Handler's result, which is false when the message could not be
     * queued.
     */
    public static boolean post(int what, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessage(wrapWhat(what, callback));
    }

    public static boolean postDelayed(int what, long delay, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageDelayed(wrapWhat(what, callback), delay);
    }

    public static boolean postMessage(Message message, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessage(wrapMessage(message, callback));
    }

    /**
     * Jumps ahead of queued messages; among several front posts, the last one posted runs first.
     */
    public static boolean postAtFront(Message message, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtFrontOfQueue(wrapMessage(message, callback));
    }

    /**
     * delay is in milliseconds from now.
     */
    public static boolean postMessageDelayed(Message message, long delay, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageDelayed(wrapMessage(message, callback), delay);
    }

    public static boolean postMessageAtTime(Message message, long uptimeMillis, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtTime(wrapMessage(message, callback), uptimeMillis);
    }
}
