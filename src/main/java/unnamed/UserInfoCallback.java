package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * 用户信息请求结果
 */
public interface UserInfoCallback {

    void onSuccess(UserInfoBean userInfo);

    void onFail(String msg);
}
