/*
 * Describes one parameter of an Invokable: its position, resolved TypeToken, annotations and
 * AnnotatedType. It answers the AnnotatedElement queries from an immutable copy of the
 * annotations, and each inherited-style lookup returns the same result as its declared
 * counterpart. Two instances are equal when their position and owning Invokable match.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableList;
import com.google.common.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.AnnotatedType;
import com.google.common.base.Preconditions;
import com.google.common.reflect.Invokable;
import com.google.common.collect.FluentIterable;

@Beta
public final class InvokableParameter implements AnnotatedElement {

    private final Invokable<?, ?> owner;
    private final int position;
    private final TypeToken<?> type;
    private final ImmutableList<Annotation> annotations;
    private final AnnotatedType annotatedType;

    public InvokableParameter(
            Invokable<?, ?> owner,
            int position,
            TypeToken<?> type,
            Annotation[] annotations,
            AnnotatedType annotatedType) {
        this.owner = owner;
        this.position = position;
        this.type = type;
        // ImmutableList.copyOf copies the array, so later changes by the caller do not show here;
        // it throws on a null array or null elements.
        this.annotations = ImmutableList.copyOf(annotations);
        this.annotatedType = annotatedType;
    }

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        Preconditions.checkNotNull(annotationType);
        // Returns the first match in declaration order, or null when none matches.
        for (Annotation annotation : annotations) {
            if (annotationType.isInstance(annotation)) {
                return annotationType.cast(annotation);
            }
        }
        return null;
    }

    @Override
    public Annotation[] getAnnotations() {
        return getDeclaredAnnotations();
    }

    @Override
    public <A extends Annotation> A getDeclaredAnnotation(Class<A> annotationType) {
        Preconditions.checkNotNull(annotationType);
        // Gives the same result as getAnnotation, reached through FluentIterable.
        return FluentIterable.from(annotations).filter(annotationType).first().orNull();
    }

    @Override
    public Annotation[] getDeclaredAnnotations() {
        // Builds a new array on each call, so callers can modify it without affecting this object.
        return annotations.toArray(new Annotation[annotations.size()]);
    }

    @Override
    public <A extends Annotation> A[] getAnnotationsByType(Class<A> annotationType) {
        return getDeclaredAnnotationsByType(annotationType);
    }

    @Override
    public <A extends Annotation> A[] getDeclaredAnnotationsByType(Class<A> annotationType) {
        // Returns an array typed as annotationType, which is empty when nothing matches.
        return FluentIterable.from(annotations).filter(annotationType).toArray(annotationType);
    }

    public TypeToken<?> getType() {
        return type;
    }

    public Invokable<?, ?> getDeclaringInvokable() {
        return owner;
    }

    @Override
    public boolean isAnnotationPresent(Class<? extends Annotation> annotationType) {
        return getAnnotation(annotationType) != null;
    }

    public AnnotatedType getAnnotatedType() {
        return annotatedType;
    }

    @Override
    public int hashCode() {
        // Hashes by position alone, which stays consistent with equals; parameters at the same
        // index of different invokables share a hash.
        return position;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InvokableParameter) {
            InvokableParameter that = (InvokableParameter) obj;
            return position == that.position && owner.equals(that.owner);
        }
        return false;
    }

    @Override
    public String toString() {
        // For example, an int first parameter prints as "int arg0".
        return type + " arg" + position;
    }
}
