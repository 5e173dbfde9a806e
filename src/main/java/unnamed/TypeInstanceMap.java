package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.reflect.TypeToken;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

/**
 * A map, each entry of which maps a type to an instance of that type. In addition to
 * implementing {@code Map}, the type-safe operations {@link #putByType(TypeToken, Object)} and
 * {@link #getByType(TypeToken)} are available.
 * <p>即TypeToken的map  通过type获取具体type的对象</p>
 */
@Beta
public interface TypeInstanceMap<B> extends Map<TypeToken<? extends B>, B> {

    /**
     * Returns the value to which this map maps the specified {@code type}.
     */
    <T extends B> T getByType(TypeToken<T> type);

    /**
     * Maps the specified {@code type} to the specified {@code value}.
     */
    @CanIgnoreReturnValue
    <T extends B> T putByType(TypeToken<T> type, T value);

    /**
     * A version of {@link #getByType} accepting a raw {@code Class} key.
     */
    <T extends B> T getInstance(Class<T> type);

    /**
     * A version of {@link #putByType} accepting a raw {@code Class} key.
     */
    @CanIgnoreReturnValue
    <T extends B> T putInstance(Class<T> type, T value);
}
