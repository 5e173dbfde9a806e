package unnamed;

/**
 * 经 EventBus 发出的用户信息 / 金币事件：what 为事件码，data 为附带的数据
 */
public class BusEvent {

    public final int what;
    public final Object data;

    public BusEvent(int what) {
        this(what, null);
    }

    public BusEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
