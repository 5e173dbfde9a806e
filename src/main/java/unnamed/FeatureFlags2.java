/*
 * Declares three boolean flags and provides DisabledFeatureFlags, which answers false to all of
 * them. EMPTY holds a FeatureFlagsHolder, an object with a private constructor and no methods, and
 * it does not implement this interface. A flags instance that answers false everywhere comes from
 * DisabledFeatureFlags.INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface FeatureFlags2 {

    @NotNull
    public static final FeatureFlagsHolder EMPTY = FeatureFlagsHolder.INSTANCE;


    public boolean isEnabled();

    public boolean isActive();

    public boolean isLocked();

    public static final class FeatureFlagsHolder {

        public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();

        private FeatureFlagsHolder() {
        }
    }


    // region IMPLEMENTATIONS -------------------------------------------------------------------------------------

    final class DisabledFeatureFlags implements FeatureFlags2 {

        /**
         * Instance that reports {@code false} for every flag.
         */
        @NotNull
        public static final DisabledFeatureFlags INSTANCE = new DisabledFeatureFlags();

        /**
         * The private constructor keeps the shared INSTANCE as the only instance.
         */
        private DisabledFeatureFlags() {
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public boolean isLocked() {
            return false;
        }
    }

    // endregion
}
