/*
 * A fastjson property pre-filter. For objects of one response class, it lets through only the
 * property names given in that class's @JSONField annotations, minus any explicit exclusions. A
 * null source or an object of any other class is not filtered at all.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldPreFilter implements PropertyPreFilter {
    private final Set<String> includeNames = new HashSet<>();
    private final Set<String> excludeNames = new HashSet<>();
    private final Class<?> clazz;

    public JsonFieldPreFilter(Class<? extends BaseResponse> clazz) {
        this.clazz = clazz;
        // getDeclaredFields skips inherited fields, so annotations on a superclass's fields add no
        // names.
        final Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            final JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includeNames.add(annotation.name());
            }
        }
    }

    public Class<?> getClazz() {
        return clazz;
    }

    /**
     * Returns the live set, so callers add exclusions by changing it. In apply, an exclusion wins
     * over an inclusion.
     */
    public Set<String> getExcludes() {
        return excludeNames;
    }

    public Set<String> getIncludes() {
        return includeNames;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        if (source == null) {
            return true;
        }
        if (clazz != null && !clazz.isInstance(source)) {
            return true;
        }
        if (excludeNames.contains(name)) {
            return false;
        }
        // An empty include set means there is no whitelist, so every name that is not excluded
        // passes. Example: with includes {"code"}, the name "msg" on an instance of clazz is
        // dropped.
        return includeNames.size() == 0 || includeNames.contains(name);
    }
}
