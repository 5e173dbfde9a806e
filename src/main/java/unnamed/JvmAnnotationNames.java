/*
 * Holds fully qualified annotation names as Kotlin reflection FqName and Name values, built once
 * in a static initializer. The names cover Kotlin's metadata annotation, the Java
 * meta-annotations, JetBrains nullability and mutability annotations, and Kotlin's read-only,
 * mutable and internal enhancement markers. It also holds the element name value and the JVM
 * descriptor of the metadata annotation.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class JvmAnnotationNames {
    public static final FqName metadataFqName;
    public static final String metadataDescriptor;
    public static final Name valueName;
    public static final FqName targetFqName;
    public static final FqName retentionFqName;
    public static final FqName deprecatedFqName;
    public static final FqName documentedFqName;
    public static final FqName repeatableFqName;
    public static final FqName notNullFqName;
    public static final FqName nullableFqName;
    public static final FqName mutableFqName;
    public static final FqName readOnlyFqName;
    public static final FqName readOnlyKotlinFqName;
    public static final FqName mutableKotlinFqName;
    public static final FqName purelyImplementsFqName;
    public static final FqName jvmInternalFqName;
    public static final FqName enhancedNullabilityFqName;
    public static final FqName enhancedMutabilityFqName;

    static {
        metadataFqName = new FqName("kotlin.Metadata");
        // Builds the JVM type descriptor by wrapping the internal name in L and ;, so an internal
        // name such as kotlin/Metadata would give Lkotlin/Metadata;. It reads metadataFqName, so
        // it must stay after that assignment.
        metadataDescriptor = 'L' + JvmClassName.byFqNameWithoutInnerClasses(metadataFqName).getInternalName() + ';';
        // Holds the element name that a single-argument Java annotation uses by default.
        valueName = Name.identifier("value");
        // Derived from the class literal, so the name follows the JDK type rather than a
        // hand-written string.
        targetFqName = new FqName(Target.class.getCanonicalName());
        retentionFqName = new FqName(Retention.class.getCanonicalName());
        deprecatedFqName = new FqName(Deprecated.class.getCanonicalName());
        documentedFqName = new FqName(Documented.class.getCanonicalName());
        // Given as a string rather than a class literal, so this class does not refer to the
        // Repeatable type itself.
        repeatableFqName = new FqName("java.lang.annotation.Repeatable");
        notNullFqName = new FqName("org.jetbrains.annotations.NotNull");
        nullableFqName = new FqName("org.jetbrains.annotations.Nullable");
        mutableFqName = new FqName("org.jetbrains.annotations.Mutable");
        readOnlyFqName = new FqName("org.jetbrains.annotations.ReadOnly");
        readOnlyKotlinFqName = new FqName("kotlin.annotations.jvm.ReadOnly");
        mutableKotlinFqName = new FqName("kotlin.annotations.jvm.Mutable");
        purelyImplementsFqName = new FqName("kotlin.jvm.PurelyImplements");
        // Names a package prefix rather than an annotation; the two names below sit inside it.
        jvmInternalFqName = new FqName("kotlin.jvm.internal");
        enhancedNullabilityFqName = new FqName("kotlin.jvm.internal.EnhancedNullability");
        enhancedMutabilityFqName = new FqName("kotlin.jvm.internal.EnhancedMutability");
    }
}
