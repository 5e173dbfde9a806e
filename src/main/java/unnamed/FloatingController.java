package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.imuxuan.floatingview.FloatingMagnetView;

/**
 * 悬浮窗的控制接口
 */
public interface FloatingController {

    FloatingController remove();

    FloatingController show();

    FloatingController attachToActivity(Activity activity);

    FloatingController attachToLayout(FrameLayout layout);

    FloatingController detachFromActivity(Activity activity);

    FloatingController detachFromLayout(FrameLayout layout);

    FloatingMagnetView getView();

    FloatingController setFloatingView(FloatingMagnetView floatingView);

    FloatingController setLayoutResId(int layoutResId);

    FloatingController setLayoutParams(ViewGroup.LayoutParams params);

    FloatingController setMagnetViewListener(FloatingDragListener magnetViewListener);

    FloatingController setIconResId(int iconResId);
}
