package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdSourceCallbacks extends AdBase {

    @NotNull
    AdStrategy getUiScope();

    @NotNull
    AdStrategy getIoScope();

    @Nullable
    ClassDescriptor getAdData();
}
