package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InputStreamProvider {
    /**
     * @return InputStream or null (if InputStream could not be created)
     */
    @Nullable
    InputStream openStream(@NotNull FqName name);
}
