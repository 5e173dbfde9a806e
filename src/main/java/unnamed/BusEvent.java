package unnamed;

/**
 * 用户信息 / 金币事件（事件码见 UserInfoManager）
 */
public class BusEvent extends BaseActivity2<Object> {

    public BusEvent(int what) {
        super(what);
    }

    public BusEvent(int what, Object data) {
        super(what, data);
    }
}
