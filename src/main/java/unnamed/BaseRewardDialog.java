package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * 奖励弹窗基类：记下弹窗所在的页面
 */
public class BaseRewardDialog extends Dialog {
    protected Activity activity;

    public BaseRewardDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }
}
