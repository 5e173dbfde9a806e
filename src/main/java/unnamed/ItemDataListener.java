package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Callback that receives a non-null ResourceSource and its non-null DataItem collection on change.
 */
public interface ItemDataListener extends ItemDataSource {

    void onDataChanged(@NotNull ResourceSource source, @NotNull Collection<DataItem> items);
}
