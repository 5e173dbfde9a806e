package unnamed;

/**
 * 状态相关码
 *
 */
public interface StatusCodes {

    /**
     * 下载中，更新已下载进度
     */
    int STATE_UPDATE_DOWNLOADING = 1;

    /**
     * 下载被中断
     */
    int STATE_INTERRUPT = 2;

    /**
     * 下载失败-请求下载信息失败
     */
    int STATE_REQUEST_FAILED = 3;

    /**
     * 下载失败-链接受限
     */
    int STATE_DOWNLOAD_LINK_LIMIT = 4;

    /**
     * 下载失败-链接错误
     */
    int STATE_LINK_ERROR = 11;

    /**
     * 下载失败-黑名单
     */
    int STATE_BLACK_LIST = 12;

    /**
     * 下载失败-其他原因
     */
    int STATE_UNKNOWN_ERROR = 13;

    /**
     * 待安装
     */
    int STATE_WAITING_INSTALL = 21;

    /**
     * 安装中
     */
    int STATE_INSTALL_START = 22;

    /**
     * 安装成功
     */
    int STATE_INSTALL_SUCCEED = 23;

}
