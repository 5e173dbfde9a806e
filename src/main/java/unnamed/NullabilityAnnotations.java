/*
 * Holds fixed lookup data for nullability qualifiers: the names of the JSR-305 meta annotations
 * and of the under-migration annotation, the supported qualifier annotations, and maps from
 * default-qualifier annotation names to the TypeQualifierInfo they imply. Everything is built once
 * during class initialization, and the getters only return the stored fields.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

import org.jetbrains.annotations.NotNull;

public final class NullabilityAnnotations {

    @NotNull
    private static final FqName typeQualifierNicknameAnnotation = new FqName("javax.annotation.meta.TypeQualifierNickname");

    @NotNull
    private static final FqName typeQualifierAnnotation = new FqName("javax.annotation.meta.TypeQualifier");

    @NotNull
    private static final FqName typeQualifierDefaultAnnotation = new FqName("javax.annotation.meta.TypeQualifierDefault");

    @NotNull
    private static final FqName underMigrationAnnotation = new FqName("kotlin.annotations.jvm.UnderMigration");

    /**
     * The five targets that a default qualifier covers when nothing narrower is given: fields,
     * return types, value parameters, type parameter bounds and type uses.
     */
    @NotNull
    private static final List<AnnotationQualifierApplicabilityType> defaultApplicabilityTypes = CollectionsKt__CollectionsKt.Oooo0o0(new AnnotationQualifierApplicabilityType[]{AnnotationQualifierApplicabilityType.FIELD, AnnotationQualifierApplicabilityType.METHOD_RETURN_TYPE, AnnotationQualifierApplicabilityType.VALUE_PARAMETER, AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS, AnnotationQualifierApplicabilityType.TYPE_USE});

    /**
     * Maps the name from getDefaultNotNullAnnotation to NOT_NULL over all five default targets. It
     * must stay after defaultApplicabilityTypes, because static fields initialize in textual order
     * and an earlier position would read that list as null.
     */
    @NotNull
    private static final Map<FqName, TypeQualifierInfo> notNullDefaults = SingletonMaps.of(Pairs.of(QualifierAnnotationNames.getDefaultNotNullAnnotation(), new TypeQualifierInfo(new NullabilityQualifierInfo(NullabilityQualifier.NOT_NULL, false, 2, null), defaultApplicabilityTypes, false)));

    /**
     * Adds two entries limited to VALUE_PARAMETER, ParametersAreNullableByDefault to NULLABLE and
     * ParametersAreNonnullByDefault to NOT_NULL, and combines them with notNullDefaults through
     * MapUtils.plus, so notNullDefaults must be initialized first.
     */
    @NotNull
    private static final Map<FqName, TypeQualifierInfo> jsr305Defaults = MapUtils.plus(MapUtils.mapOf(Pairs.of(new FqName("javax.annotation.ParametersAreNullableByDefault"), new TypeQualifierInfo(new NullabilityQualifierInfo(NullabilityQualifier.NULLABLE, false, 2, null), ListUtils.listOf(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), false, 4, null)), Pairs.of(new FqName("javax.annotation.ParametersAreNonnullByDefault"), new TypeQualifierInfo(new NullabilityQualifierInfo(NullabilityQualifier.NOT_NULL, false, 2, null), ListUtils.listOf(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), false, 4, null))), notNullDefaults);

    /**
     * Holds the primary and secondary qualifier annotation names from QualifierAnnotationNames.
     */
    @NotNull
    private static final Set<FqName> supportedQualifierAnnotations = SetUtils.setOf(new FqName[]{QualifierAnnotationNames.getPrimaryQualifierAnnotation(), QualifierAnnotationNames.getSecondaryQualifierAnnotation()});

    @NotNull
    public static final Map<FqName, TypeQualifierInfo> getJsr305Defaults() {
        return jsr305Defaults;
    }

    @NotNull
    public static final Set<FqName> getSupportedQualifierAnnotations() {
        return supportedQualifierAnnotations;
    }

    @NotNull
    public static final Map<FqName, TypeQualifierInfo> getNotNullDefaults() {
        return notNullDefaults;
    }

    @NotNull
    public static final FqName getUnderMigrationAnnotation() {
        return underMigrationAnnotation;
    }

    @NotNull
    public static final FqName getTypeQualifierAnnotation() {
        return typeQualifierAnnotation;
    }

    @NotNull
    public static final FqName getTypeQualifierDefaultAnnotation() {
        return typeQualifierDefaultAnnotation;
    }

    @NotNull
    public static final FqName getTypeQualifierNicknameAnnotation() {
        return typeQualifierNicknameAnnotation;
    }
}
