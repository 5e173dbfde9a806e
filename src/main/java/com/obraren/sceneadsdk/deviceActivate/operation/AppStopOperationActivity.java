package com.obraren.sceneadsdk.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * 应用停止运营的通知页（标题/内容为激活接口下发并保存的内容）
 */
public class AppStopOperationActivity extends Activity {

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.sceneadsdk_app_stop_operation);
        root.addView(title);
        setContentView(root);
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // 停止运营：返回即退出应用
        finishAffinity();
    }
}
