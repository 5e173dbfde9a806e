/*
 * Describes an ad source that reports readiness, expiry and ad type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdSourceConfig  extends AdContextHost {

    boolean isReady();

    boolean isExpired();

    @NotNull
    AdType getType();

}
