package unnamed;

/**
 * 当前登录的用户：其 id 即账号服务保存的账号凭证，未登录时为空串
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        String accountKey = ReportPayload.getAccountKey();
        return accountKey == null ? "" : accountKey;
    }
}
