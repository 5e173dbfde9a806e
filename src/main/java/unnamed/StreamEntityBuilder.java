/*
 * Builds an HTTP upload body from a source supplied by a subclass, with support for resuming from
 * an offset. createStream opens the source, wraps it in a ProgressInputStream with the current
 * listener, and skips offset bytes. createEntity creates an InputStreamEntity by reflection from
 * that stream and the remaining length. setOffset and setProgressListener take effect only when
 * called before createStream or createEntity.
 */
package unnamed;

import java.io.InputStream;

public abstract class StreamEntityBuilder {

    /**
     * 数据源的总长度
     *
     * @return 返回数据源的总长度
     * @throws Throwable
     */
    public abstract long getSourceLength() throws Throwable;

    /**
     * 用于创建数据源输入流
     *
     * @return 返回数据源的输入流
     * @throws Throwable
     */
    public abstract InputStream openSourceStream() throws Throwable;

    private ProgressListener3 progressListener;

    private long offset;

    /**
     * 设置断点续传的偏移量
     *
     * @param offset 偏移量
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * 通过反射创建 InputStreamEntity，并设置长度和stream
     *
     * @return InputStreamEntity
     */
    public Object createEntity() throws Throwable {
        InputStream stream = createStream();
        // The entity length is the remaining part of the source; for example, a length of 1000
        // with offset 200 gives 800.
        long size = getSourceLength() - offset;
        ReflectUtils.importClass("org.apache.http.entity.InputStreamEntity");
        return ReflectUtils.newInstance("InputStreamEntity", stream, size);
    }

    /**
     * 创建一个可以设置进度的数据源的输入流
     *
     * @return 返回的是有一个进度更新的数据源输入流
     * @throws Throwable
     */
    public InputStream createStream() throws Throwable {
        InputStream stream = openSourceStream();
        ProgressInputStream forward = new ProgressInputStream(stream);
        forward.setProgressListener(progressListener);
        long skipped = 0;
        // skip may move fewer bytes than asked, so the loop repeats. It stops early when skip
        // returns 0 or less, for example at the end of the stream.
        while (skipped < offset) {
            long count = forward.skip(offset - skipped);
            if (count <= 0) {
                break;
            }
            skipped += count;
        }
        return forward;
    }

    /**
     * 设置进度的监听器
     *
     * @param progressListener 进度监听器
     */
    public void setProgressListener(ProgressListener3 progressListener) {
        this.progressListener = progressListener;
    }
}
