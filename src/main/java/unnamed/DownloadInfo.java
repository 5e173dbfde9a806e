package unnamed;

/**
 * 一个连接负责的下载区间：[startOffset, endOffset)，已下载到 offset；contentLength 为整个文件长度
 */
public class DownloadInfo {

    public final long startOffset;
    public final long endOffset;
    public final long offset;
    public final long contentLength;

    public DownloadInfo(long startOffset, long endOffset, long offset, long contentLength) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.offset = offset;
        this.contentLength = contentLength;
    }
}
