/*
 * Answers annotation lookups as though exactly one annotation, the given FqName, were present.
 * findAnnotation yields AnnotationMatch.DEFAULT only when the name is equal.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class FqNameMatcher(private val fqNameToMatch: FqName) : Annotations {
    override fun findAnnotation(fqName: FqName): AnnotationMatch? =
        if (fqName == fqNameToMatch) AnnotationMatch.DEFAULT else null

    /**
     * Reports itself as non-empty even though iteration yields no descriptors.
     */
    override val isEmpty: Boolean get() = false
    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()
}
