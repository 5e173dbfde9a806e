package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/** A reward-video ad at a position: loaded ahead with preload(), shown on demand; its events go to the set listener. */
public class VideoAdWorker {

    private final Activity activity;
    private final String position;
    private SimpleAdListener listener;
    private AdWorker adWorker;

    public VideoAdWorker(Activity activity, String position) {
        this.activity = activity;
        this.position = position;
    }

    public void setAdListener(SimpleAdListener listener) {
        this.listener = listener;
        if (adWorker != null) {
            adWorker.setAdListener(listener);
        }
    }

    public void preload() {
        if (adWorker == null) {
            adWorker = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams(), listener);
        }
        adWorker.load();
    }

    /** Shows the loaded video; without a load the worker reports the show failure to the listener. */
    public void show(Activity activity) {
        if (adWorker == null) {
            preload();
        }
        adWorker.show(activity);
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
