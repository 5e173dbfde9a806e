package unnamed;

public interface AuthCallback {

    void onCancel();

    void onComplete(String token);

    void onError(String errorMsg);
}
