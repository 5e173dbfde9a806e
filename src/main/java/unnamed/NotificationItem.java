/*
 * Holds what one notification needs: an id, texts, a priority, custom RemoteViews, a target class
 * and an ongoing flag, as public mutable fields with getters and setters. Builder gathers values
 * fluently. Its build() method puts in a fixed fallback id when setId was never called and a
 * StringDecoder string when setTicker was never called. toBuilder copies every field into a fresh
 * Builder, so a changed copy can be built without touching the original.
 */
package unnamed;

import android.widget.RemoteViews;

public class NotificationItem {
    public String title;
    public String content;
    public String summary;
    public String ticker;
    public int id;
    public int priority;
    public boolean ongoing;
    public RemoteViews contentView;
    public Class<?> targetClass;

    /**
     * The argument order is id, title, content, summary, ticker, priority, contentView,
     * targetClass, ongoing. Builder.build passes values in this same order, so both must change
     * together.
     */
    public NotificationItem(int i, String str, String str2, String str3, String str4, int i2, RemoteViews remoteViews, Class<?> cls, boolean z) {
        this.id = i;
        this.title = str;
        this.content = str2;
        this.summary = str3;
        this.ticker = str4;
        this.priority = i2;
        this.contentView = remoteViews;
        this.targetClass = cls;
        this.ongoing = z;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getTicker() {
        return this.ticker;
    }

    public int getPriority() {
        return this.priority;
    }

    public RemoteViews getContentView() {
        return this.contentView;
    }

    public Class<?> getTargetClass() {
        return this.targetClass;
    }

    public int getId() {
        return this.id;
    }

    public boolean isOngoing() {
        return this.ongoing;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setContentView(RemoteViews remoteViews) {
        this.contentView = remoteViews;
    }

    public void setTicker(String str) {
        this.ticker = str;
    }

    public void setOngoing(boolean z) {
        this.ongoing = z;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setTargetClass(Class<?> cls) {
        this.targetClass = cls;
    }

    public void setSummary(String str) {
        this.summary = str;
    }

    /**
     * toBuilder goes through setId and setTicker, so both flags are set and the copy keeps the
     * original values. A null ticker stays null after toBuilder().build() and is not replaced by
     * the default.
     */
    public Builder toBuilder() {
        return newBuilder().setId(this.id).setTitle(this.title).setContent(this.content).setSummary(this.summary).setTicker(this.ticker).setPriority(this.priority).setContentView(this.contentView).setTargetClass(this.targetClass).setOngoing(this.ongoing);
    }

    public static class Builder {
        public String content;
        public RemoteViews contentView;
        public int id;
        /**
         * These flags record whether a setter was called, so an explicit setId(0) or
         * setTicker(null) is kept rather than replaced in build(). Fields without a flag simply
         * default to 0, null or false.
         */
        public boolean idSet;
        public boolean ongoing;
        public int priority;
        public Class<?> targetClass;
        public String ticker;
        public boolean tickerSet;
        public String title;
        public String summary;

        public Builder setId(int i) {
            this.id = i;
            this.idSet = true;
            return this;
        }

        /**
         * The id 13691 is used only when setId was never called. All other unset fields pass
         * through as their Java defaults.
         */
        public NotificationItem build() {
            return new NotificationItem(!this.idSet ? 13691 : this.id, this.title, this.content, this.summary, !this.tickerSet ? StringDecoder.decode("") : this.ticker, this.priority, this.contentView, this.targetClass, this.ongoing);
        }

        public Builder setTitle(String str) {
            this.title = str;
            return this;
        }

        public Builder setContent(String str) {
            this.content = str;
            return this;
        }

        public Builder setTicker(String str) {
            this.ticker = str;
            this.tickerSet = true;
            return this;
        }

        public Builder setPriority(int i) {
            this.priority = i;
            return this;
        }

        public Builder setContentView(RemoteViews remoteViews) {
            this.contentView = remoteViews;
            return this;
        }

        public Builder setOngoing(boolean z) {
            this.ongoing = z;
            return this;
        }

        public Builder setTargetClass(Class<?> cls) {
            this.targetClass = cls;
            return this;
        }

        public Builder setSummary(String str) {
            this.summary = str;
            return this;
        }

        /**
         * Puts a StringDecoder label in front of each field, in the same order as the
         * constructor's arguments, and ends with one more label.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + this.id + StringDecoder.decode("") + this.title + StringDecoder.decode("") + this.content + StringDecoder.decode("") + this.summary + StringDecoder.decode("") + this.ticker + StringDecoder.decode("") + this.priority + StringDecoder.decode("") + this.contentView + StringDecoder.decode("") + this.targetClass + StringDecoder.decode("") + this.ongoing + StringDecoder.decode("");
        }
    }
}
