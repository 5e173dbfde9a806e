package com.obraren.tool.statistics.internal.crashreport;

/**
 * 崩溃时如何告知用户
 */
public enum ReportingInteractionMode {
    /** 发一条通知 */
    NOTIFICATION
}
