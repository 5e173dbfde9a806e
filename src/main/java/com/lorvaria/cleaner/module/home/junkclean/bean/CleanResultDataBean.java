package com.lorvaria.cleaner.module.home.junkclean.bean;

/** What a finished clean hands to the result view: the size cleaned. */
public class CleanResultDataBean {

    private long fileSize;

    public CleanResultDataBean(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
