/*
 * Read-only view of a type: its nullability mark, supertypes, simple and qualified names, and a
 * classifier that may be null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeDescriptor extends AdType {

    boolean isMarkedNullable();

    @NotNull
    List<AdType> getSupertypes();

    @NotNull
    String getName();

    @NotNull
    String getFqName();

    @Nullable
    ClassifierMarker getClassifier();

}
