/*
 * Looks up class descriptors using Kotlin name types. It can list all descriptors in a package by
 * FqName, test whether a package holds a Name, and find one descriptor by ClassId, which may
 * return null.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeRegistry {

    @NotNull
    public Collection<ClassDescriptor> getPackages(@NotNull FqName packageFqName);

    boolean containsPackage(@NotNull FqName fqName,@NotNull Name name);

    @Nullable
    public ClassDescriptor findClassDescriptor(@NotNull ClassId classId);
}
