/*
 * Measures how long the app spends in one of two states, marked by the decoded enter and exit
 * keys, and reports those durations through StatisticsReporter2. setCurrentEvent records the state
 * and its start time. onPageEnter, onAppBackground and a five-minute timeout post messages to a
 * main-looper Handler, which maps the state to a report key and a duration. Touches and user
 * activity cancel and reschedule that timeout. Example: setCurrentEvent(enter key) at t=1000 ms,
 * then onAppBackground, handled at t=61000, reports the foreground key with "60000".
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

/**
 * 前后台切换统计
 *
 */
public class SessionTimer {

    /**
     * The three message ids the handler tells apart: foreground check, background check and idle
     * timeout.
     */
    private final int MSG_FOREGROUND = 0;
    private final int MSG_BACKGROUND = 1;
    private final int MSG_TIMEOUT    = 2;

    private final String foregroundKey = StringDecoder.decode("");
    private final String backgroundKey = StringDecoder.decode("");
    private final String pageEnterKey  = StringDecoder.decode("");
    private final String pageExitKey   = StringDecoder.decode("");

    private String currentEvent = "";

    private String lastPage = "";

    /**
     * Both times start at construction, so an elapsed time counts from then until setCurrentEvent
     * or onUserActive resets it.
     */
    private long enterTime = System.currentTimeMillis();
    private long exitTime  = System.currentTimeMillis();

    private final Handler handler;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SessionTimer instance;

    private SessionTimer() {
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                long duration = 0L;
                String eventKey = "";

                // The foreground check uses lastPage, set by onPageEnter, while the background and
                // timeout checks use currentEvent, set by setCurrentEvent.
                if (message.what == MSG_FOREGROUND) {
                    eventKey = resolveEvent(lastPage);
                    duration = elapsedSince(lastPage);
                } else if (MSG_BACKGROUND == message.what) {
                    eventKey = resolveEvent(currentEvent);
                    duration = elapsedSince(currentEvent);
                } else if (MSG_TIMEOUT == message.what) {
                    eventKey = resolveEvent(currentEvent);
                    // A timeout always reports exactly 300000 ms, the delay it was scheduled with,
                    // not the measured time.
                    duration = 300000L;
                }
                // No report is sent when the state is neither key, since the event key is then
                // empty, or when the elapsed time is 0.
                if (!TextUtils.isEmpty(eventKey) && duration != 0) {
                    StatisticsReporter2.reportDuration(eventKey, String.valueOf(duration));
                }
            }
        };
    }

    private long elapsedSince(String page) {
        // Durations are measured when the handler runs, not when the message is posted.
        if (pageEnterKey.equals(page)) {
            return System.currentTimeMillis() - enterTime;
        } else {
            return pageExitKey.equals(page) ? System.currentTimeMillis() - exitTime : 0L;
        }
    }

    public static SessionTimer getInstance() {
        if (instance == null) {
            synchronized (SessionTimer.class) {
                if (instance == null) {
                    instance = new SessionTimer();
                }
            }
        }
        return instance;
    }

    private String resolveEvent(String page) {
        String result = "";
        if (pageEnterKey.equals(page)) {
            result = foregroundKey;
        } else if (pageExitKey.equals(page)) {
            result = backgroundKey;
        }
        return result;
    }

    private void scheduleTimeout() { // Handler 的延迟处理用法
        // Schedules a report that fires only if no touch-down, page enter, background or
        // user-activity call removes it within 300000 ms.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 300000L);
    }

    private void cancelTimeout() {
        handler.removeMessages(MSG_TIMEOUT);
    }

    private void postBackgroundCheck() {
        handler.sendEmptyMessage(MSG_BACKGROUND);
    }

    private void postForegroundCheck() {
        handler.sendEmptyMessage(MSG_FOREGROUND);
    }

    private void recordTime(String page) {
        if (pageEnterKey.equals(page)) {
            enterTime = System.currentTimeMillis();
        } else if (pageExitKey.equals(page)) {
            exitTime = System.currentTimeMillis();
        }
    }

    /**
     * Pending timeouts are cancelled first, so the idle report does not also fire after this
     * foreground check.
     */
    public void onPageEnter(String page) { // 进入新页面
        lastPage = page;
        cancelTimeout();
        postForegroundCheck();
    }

    public void setCurrentEvent(String event) {
        currentEvent = event;
        // Only the enter and exit keys reset a start time; any other value changes the state
        // without touching either time.
        recordTime(event);
    }

    public void onTouch(MotionEvent event) { // 页面上有任何触摸则计时
        // Pressing down stops the idle countdown and lifting up restarts it from the full 300000
        // ms; other actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelTimeout();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            scheduleTimeout();
        }
    }

    public void onUserActive() { // 任何可以认定是用户行为的，都重新计时
        cancelTimeout();
        // Both start times are reset, so whichever state is current measures from this moment.
        exitTime  = System.currentTimeMillis();
        enterTime = System.currentTimeMillis();
        boolean enterOrActive = pageEnterKey.equals(currentEvent) || pageExitKey.equals(currentEvent);
        if (enterOrActive) {
            scheduleTimeout();
        }
    }

    /**
     * The timeout is cancelled before the background check so the same period is not reported
     * twice.
     */
    public void onAppBackground() { // app 进入后台
        cancelTimeout();
        postBackgroundCheck();
    }
}
