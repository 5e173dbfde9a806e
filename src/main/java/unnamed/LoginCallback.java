package unnamed;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

public interface LoginCallback {

    void onSuccess(UserInfoBean userInfo);

    void onError(String msg);
}
