package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 豹趣游戏中心页面：游戏列表由豹趣游戏 SDK 填入（BqGameSdk）
 */
public class BqGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
