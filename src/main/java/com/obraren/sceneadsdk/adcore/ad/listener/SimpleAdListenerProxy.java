package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把回调转发给一个或多个监听
 */
public class SimpleAdListenerProxy extends SimpleAdListener implements IAdListenerProxy {

    private final List<IAdListener> listeners = new ArrayList<>();

    public SimpleAdListenerProxy(IAdListener listener, IAdListener other) {
        if (listener != null) listeners.add(listener);
        if (other != null) listeners.add(other);
    }

    public SimpleAdListenerProxy(List<IAdListener> listeners) {
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) this.listeners.add(l);
            }
        }
    }

    @Override
    public IAdListener getSourceListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    @Override
    public void onAdLoaded() {
        for (IAdListener l : listeners) l.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        for (IAdListener l : listeners) l.onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
        for (IAdListener l : listeners) l.onAdClicked();
    }

    @Override
    public void onAdShowed() {
        for (IAdListener l : listeners) l.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        for (IAdListener l : listeners) l.onAdShowFailed();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        for (IAdListener l : listeners) {
            if (l instanceof IAdListener2) ((IAdListener2) l).onAdShowFailed(errorInfo);
            else l.onAdShowFailed();
        }
    }

    @Override
    public void onAdClosed() {
        for (IAdListener l : listeners) l.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        for (IAdListener l : listeners) l.onVideoFinish();
    }

    @Override
    public void onRewardFinish() {
        for (IAdListener l : listeners) l.onRewardFinish();
    }

    @Override
    public void onStimulateSuccess() {
        for (IAdListener l : listeners) l.onStimulateSuccess();
    }

    @Override
    public void onSkippedVideo() {
        for (IAdListener l : listeners) l.onSkippedVideo();
    }
}
