/*
 * Describes an ad item that reports whether it is ready and its non-null ad type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdItem extends AdContextHost {

    boolean isReady();

    /**
     * 获得广告类型，不应该返回null
     * @return 广告类型
     */
    @NotNull
    AdType getType();
}
