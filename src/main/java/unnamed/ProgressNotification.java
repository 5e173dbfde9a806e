/*
 * Base class for a progress notification: subclasses implement show, while this class keeps the
 * id, texts, progress and max. A target/last value pair signals whether progress moved since the
 * last refresh. refresh reports that change flag, commits the target and calls show; update stores
 * progress and max, then refreshes.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public abstract class ProgressNotification {

    private int max;
    private int progress;
    /**
     * targetValue is written by both setTargetValue and setTargetProgress; lastValue changes only
     * through commitProgress.
     */
    private int targetValue = 0;
    private int lastValue = 0;

    private String title;
    private String contentText;

    private int id;

    private NotificationManager notificationManager;

    public abstract void show(boolean hasProgressChanged, int currentProgress, boolean occurChangedInterval);

    public ProgressNotification(int id, String title, String contentText) {
        this.id = id;
        this.title = title;
        this.contentText = contentText;
    }

    public int getMax() {
        return max;
    }

    public void cancel2() {
        getNotificationManager().cancel(id);
    }

    public String getContentText() {
        return contentText;
    }

    public int getId() {
        return id;
    }

    public int getLastProgress() {
        return lastValue;
    }

    public int getProgress() {
        return progress;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // Fetched once from the application context held by AppContextHolder and reused by
            // later calls, including cancel2.
            notificationManager = (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    public int commitProgress() {
        lastValue = targetValue;
        return lastValue;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasProgressChanged() {
        return lastValue != targetValue;
    }


    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTargetValue(int progress) {
        this.targetValue = progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setTargetProgress(int targetValue) {
        this.targetValue = targetValue;
    }

    public void refresh(boolean occurChangedInterval) {
        // Argument order matters: Java evaluates left to right, so the change flag is read before
        // commitProgress copies targetValue into lastValue. With last 0 and target 40, this calls
        // show(true, 40, ...), and a second refresh calls show(false, 40, ...).
        show(hasProgressChanged(), commitProgress(), occurChangedInterval);
    }

    public void update(int progress, int max) {
        this.progress = progress;
        this.max = max;
        // update does not touch targetValue, so the change flag passed to show depends on a
        // separate call to a target setter.
        refresh(true);
    }

}
