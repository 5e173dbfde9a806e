package com.obraren.sceneadsdk.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.LogoutManager;

/**
 * 账号已注销的提示页：确认后清除本地登录状态并退出
 */
public class LogoutHintActivity extends Activity {

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LogoutHintActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 执行注销：在注销管理处记录注销状态（不可撤销，注销时间为现在） */
    public static void logoutOperating(Activity activity) {
        Context context = activity != null ? activity : SceneAdSdk.getApplication();
        if (context == null) return;
        LogoutManager.getInstance(context).saveConfig(true, false, System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText(R.string.sceneadsdk_logout_hint);
        Button ok = new Button(this);
        ok.setText(R.string.sceneadsdk_ok);
        ok.setOnClickListener(v -> {
            logoutOperating(this);
            finish();
        });
        root.addView(hint);
        root.addView(ok);
        setContentView(root);
    }
}
