/*
 * Notifies a listener when an ad view is removed from a container. If a specific renderAdView is
 * given, the container's hierarchy-change listener fires the callback only when that exact child
 * is removed. Otherwise a zero-sized ObservableRemoveView child is added, and its remove callback
 * is forwarded. Exceptions thrown by the listener are swallowed in both paths, and a null
 * container does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

/**
 * 检测view移除消失监听
 */
public class ViewRemoveHelper {


    public static void attachRemoveListener(ViewGroup view, View renderAdView, ObservableRemoveView.RemoveListener removeListener) {
        if (view == null) {
            return;
        }
        if (renderAdView != null) {
            //如果adSourceView不为空 直接监听
            view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    if (removeListener != null) {
                        // Identity comparison, so only the given view instance triggers the
                        // callback.
                        if (renderAdView == child) {
                            try {
                                removeListener.onRemove();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        } else {
            ObservableRemoveView removeView = new ObservableRemoveView(view.getContext());
            // addView(View, int, int) takes a width and a height, so the probe view is appended
            // with zero size and takes no visible space.
            view.addView(removeView, 0, 0);
            removeView.setRemoveListener(new ObservableRemoveView.RemoveListener() {
                @Override
                public void onRemove() {
                    if (removeListener != null) {
                        try {
                            removeListener.onRemove();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    public static void attachNoopRemoveListener(ViewGroup view, ObservableRemoveView.RemoveListener removeListener) {
    }
}
