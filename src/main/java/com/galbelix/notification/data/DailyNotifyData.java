package com.galbelix.notification.data;

/**
 * 客户端记录的某模块每日推送数据：次数、上次推送时间、当天首次推送时间
 */
public class DailyNotifyData {
    public String module;
    private int count;
    private long last;
    private long dayFirst;

    public DailyNotifyData() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public long getDayFirst() {
        return dayFirst;
    }

    public void setDayFirst(long dayFirst) {
        this.dayFirst = dayFirst;
    }
}
