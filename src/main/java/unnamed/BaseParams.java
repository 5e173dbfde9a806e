package unnamed;

/**
 * 包装一条广告数据，取出标题、包名、图标
 */
public abstract class BaseParams<T> {
    protected final T data;
    protected String title;
    protected String packageName;
    protected String iconUrl;
    protected String adName;
    protected String adType;
    protected String content;

    public BaseParams(T data) {
        this.data = data;
    }

    public abstract String getSourceType();
}
