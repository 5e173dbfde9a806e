package unnamed;

/**
 * 经 EventBus 发出的事件的基类：what 为事件码，data 为附带的数据
 */
public class BaseActivity2<T> {

    public final int what;
    public final T data;

    public BaseActivity2() {
        this(0, null);
    }

    public BaseActivity2(int what) {
        this(what, null);
    }

    public BaseActivity2(int what, T data) {
        this.what = what;
        this.data = data;
    }
}
