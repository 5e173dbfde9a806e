/*
 * Annotation descriptor that also reports whether its flag is enabled.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

public interface FlagProvider extends AnnotationDescriptor {
    boolean isEnabled();
}
