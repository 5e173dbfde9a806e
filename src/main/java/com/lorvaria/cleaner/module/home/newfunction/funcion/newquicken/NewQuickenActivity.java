package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.lorvaria.cleaner.widget.AnimationFinishView;
import com.lorvaria.cleaner.widget.BoostScanView;
import com.lorvaria.cleaner.widget.BoostingView;

import java.util.ArrayList;

import unnamed.AppInfo;
import unnamed.BoostManager;
import unnamed.CleanRecordStore;
import unnamed.StringDecoder;

/** 手机加速: scans the running apps, stops them in the background, shows the finish animation, then the result page. */
public class NewQuickenActivity extends AppCompatActivity {

    public static final int RESULT_TYPE = 1;

    private QuickenModel model;
    private BoostScanView scanView;
    private BoostingView boostingView;
    private AnimationFinishView finishView;
    private BoostManager boostManager;
    private Handler handler;
    private boolean scanAnimationDone;
    private boolean boosting;
    private int killedCount = -1;
    private boolean rocketDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quicken);
        model = new ViewModelProvider(this).get(QuickenModel.class);
        scanView = findViewById(R.id.boost_scan_view);
        boostingView = findViewById(R.id.boosting_view);
        finishView = findViewById(R.id.animation_finish_view);
        ((LottieAnimationView) findViewById(R.id.lottie_view_rocket)).setAnimation(R.raw.feature_anim);
        ((LottieAnimationView) findViewById(R.id.lottieview_finish)).setAnimation(R.raw.feature_anim);

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onBoostMessage(msg);
            }
        };
        boostManager = BoostManager.getInstance(this);
        boostManager.addCallback(IBoostConsts.Codes.CODE_30102, handler);
        boostManager.addCallback(IBoostConsts.Codes.CODE_30600, handler);
        boostManager.startScan();
        scanView.startScan(() -> {
            scanAnimationDone = true;
            startBoostIfReady();
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private void onBoostMessage(Message msg) {
        if (msg.what == IBoostConsts.Codes.CODE_30102) {
            model.getAppList().setValue((ArrayList<AppInfo>) msg.obj);
            startBoostIfReady();
        } else if (msg.what == IBoostConsts.Codes.CODE_30600) {
            killedCount = msg.arg1;
            CleanRecordStore.getInstance().setLastBoostTime();
            showFinishIfReady();
        }
    }

    /** Starts the rocket once both the scan animation and the scan result are in. */
    private void startBoostIfReady() {
        ArrayList<AppInfo> apps = model.getAppList().getValue();
        if (!scanAnimationDone || apps == null || boosting) {
            return;
        }
        boosting = true;
        scanView.setVisibility(View.GONE);
        boostingView.setVisibility(View.VISIBLE);
        ArrayList<String> packages = new ArrayList<>();
        for (AppInfo app : apps) {
            packages.add(app.getPackageName());
        }
        boostManager.killProcesses(packages, IBoostConsts.Codes.CODE_30600);
        boostingView.startBoosting(() -> {
            rocketDone = true;
            showFinishIfReady();
            return null;
        });
    }

    private void showFinishIfReady() {
        if (!rocketDone || killedCount < 0 || finishView.getVisibility() == View.VISIBLE) {
            return;
        }
        boostingView.setVisibility(View.GONE);
        finishView.setVisibility(View.VISIBLE);
        finishView.showFinishAnimation(() -> {
            ResultPageActivity.start(RESULT_TYPE, getString(R.string.feature_boost_done_sub, killedCount), StringDecoder.decode(""));
            finish();
            return null;
        }, getString(R.string.feature_boost_done), getString(R.string.feature_boost_done_sub, killedCount), false);
    }

    @Override
    protected void onDestroy() {
        boostManager.removeHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
