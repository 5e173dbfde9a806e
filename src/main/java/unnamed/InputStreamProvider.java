package unnamed;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InputStreamProvider {
    /**
     * @return InputStream or null (if InputStream could not be created)
     */
    @Nullable
    InputStream openStream(@NotNull xj3 name);
}
