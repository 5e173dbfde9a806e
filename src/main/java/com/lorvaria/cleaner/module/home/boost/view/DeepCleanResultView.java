package com.lorvaria.cleaner.module.home.boost.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.bean.CleanResultDataBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.CleanResultHelper;
import unnamed.HomeFlowFeedRender;

/** The page shown after a deep clean: the size cleaned (MB), the suggestions of the next features and a feed ad. */
public class DeepCleanResultView extends FrameLayout {

    private final TextView sizeView;
    private final ViewGroup listView;
    private final ViewGroup adContainer;
    private String resultSize = "0";
    private Function0<Unit> clickBack;
    private AdWorker adWorker;

    public DeepCleanResultView(Context context) {
        this(context, null);
    }

    public DeepCleanResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_deep_clean_result, this);
        sizeView = findViewById(R.id.tv_deep_clean_result_size);
        listView = findViewById(R.id.ll_deep_clean_result_list);
        adContainer = findViewById(R.id.fl_deep_clean_result_ad);
        findViewById(R.id.iv_deep_clean_result_back).setOnClickListener(v -> {
            if (clickBack != null) {
                clickBack.invoke();
            }
        });
    }

    /** The size cleaned, in MB. */
    public void setResultSize(String size) {
        resultSize = size;
        sizeView.setText(size);
        refreshList();
    }

    public void setClickBack(Function0<Unit> clickBack) {
        this.clickBack = clickBack;
    }

    /** Rebuilds the suggestions (they depend on when each feature last ran). */
    public void refreshList() {
        listView.removeAllViews();
        long bytes;
        try {
            bytes = Long.parseLong(resultSize) * 1024L * 1024L;
        } catch (NumberFormatException e) {
            bytes = 0L;
        }
        listView.addView(CleanResultHelper.INSTANCE.createView(listView, new CleanResultDataBean(bytes),
                CleanResultHelper.TYPE_JUNK_SCAN));
    }

    /** Loads the feed ad under the result; its position id is not in the first commit. */
    public void loadDeepCleanResultFlowAd(Activity activity) {
        if (adWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        params.setCusStyleRenderFactory((style, context, parent, nativeAd) -> new HomeFlowFeedRender(context, parent));
        adWorker = new AdWorker(activity, new SceneAdRequest(""), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null && !activity.isFinishing()) {
                    adWorker.show(activity);
                }
            }
        });
        adWorker.load();
    }
}
