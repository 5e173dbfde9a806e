/*
 * Groups named integer download-state codes in one interface for shared use.
 */
package unnamed;

/**
 * 下载状态相关常量定义
 */
public interface DownloadStatus {

    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_6 = 6;
    int STATE_5 = 5;
    int STATE_11 = 11;
    int STATE_12 = 12;
}
