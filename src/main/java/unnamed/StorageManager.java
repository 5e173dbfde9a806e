/*
 * Declares factories that turn compute callbacks into memoized or lazy wrappers. TypeErrorReporter
 * serves as the keyed function type and Supplier2 as the single-value supplier.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StorageManager {

    @NotNull
    <K, V> ResponseTransformer<K, V> createMemoizedFunction(@NotNull TypeErrorReporter<? super K, ? extends V> compute);

    @NotNull
    <K, V> ValueLoader<K, V> createCacheMap();

    @NotNull
    <T> ValueSupplier2<T> createLazyWithDefault(@NotNull Supplier2<? extends T> compute, @NotNull T defaultValue);

    @NotNull
    <T> ValueSupplier2<T> createLazyValue(@NotNull Supplier2<? extends T> computable);

    public <T> T computeValue(@NotNull Supplier2<? extends T> computable);

    /**
     * onRecursion may be null; postCompute receives the computed T and returns VoidResult.
     */
    @NotNull
    <T> ValueSupplier2<T> createLazyWithFallback(
            @NotNull Supplier2<? extends T> computable,
            @Nullable TypeErrorReporter<? super Boolean, ? extends T> onRecursion,
            @NotNull TypeErrorReporter<? super T, VoidResult> postCompute
    );

    @NotNull
    <T> Provider<T> createNullableLazy(@NotNull Supplier2<? extends T> computable);

    @NotNull
    <K, V> RequestMapper<K, V> createMemoizedNullableFunction(@NotNull TypeErrorReporter<? super K, ? extends V> compute);

    @NotNull
    <K, V> TypedMapHolder<K, V> createConcurrentCache();
}
