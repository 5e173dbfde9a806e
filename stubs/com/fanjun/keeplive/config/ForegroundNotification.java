/** Stand-in for com.fanjun.keeplive's ForegroundNotification (not served by any registry): what the keep-alive notification shows. */
package com.fanjun.keeplive.config;

import android.widget.RemoteViews;

import unnamed.KeepLiveReceiver;

public class ForegroundNotification {
    private String title;
    private String description;
    private int iconRes;
    private RemoteViews contentView;
    private KeepLiveReceiver clickListener;

    public ForegroundNotification(String title, String description, int iconRes, KeepLiveReceiver clickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public ForegroundNotification title(String title) {
        this.title = title;
        return this;
    }

    public ForegroundNotification description(String description) {
        this.description = description;
        return this;
    }

    public ForegroundNotification icon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ForegroundNotification contentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public KeepLiveReceiver getForegroundNotificationClickListener() {
        return clickListener;
    }
}
