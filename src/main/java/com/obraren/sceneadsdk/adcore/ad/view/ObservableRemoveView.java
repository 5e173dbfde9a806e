package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 放进广告容器的空 View：容器被移出窗口时通知 RemoveListener
 */
public class ObservableRemoveView extends View {

    private RemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface RemoveListener {
        void onRemove();
    }
}
