package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

/** The annotations of a declaration of the reflection model; findAnnotation answers whether one of them has the given name. */
interface Annotations : Iterable<AnnotationDescriptor> {
    val isEmpty: Boolean

    fun findAnnotation(fqName: FqName): AnnotationMatch?
}
