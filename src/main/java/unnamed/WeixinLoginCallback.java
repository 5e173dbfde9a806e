package unnamed;

public interface WeixinLoginCallback {

    void onSuccess(WeixinAuthInfo authInfo);

    void onCancel();

    void onError(String msg);
}
