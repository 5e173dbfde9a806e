package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * <pre>
 *     desc   : 广告展示容器
 * </pre>
 *
 */

public interface AdContainerView {
    Context getContext();
    /**
     * 刷新容器
     */
    void refresh();

    /**
     * 获取到容器
     * @return 容器
     */
    ViewGroup getContainer();
}
