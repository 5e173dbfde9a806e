/*
 * Something that can supply an AdStrategy, or null when none is available. NullResultSource is a
 * shared singleton whose getResult always returns null, for callers that need a source with no
 * result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultSource {

    @Nullable
    AdStrategy getResult();


    final class NullResultSource implements ResultSource {

        /**
         * The private constructor makes this the only instance.
         */
        @NotNull
        public static final NullResultSource INSTANCE = new NullResultSource();

        private NullResultSource() {
        }

        @Nullable
        @Override
        public AdStrategy getResult() {
            return null;
        }
    }
}
