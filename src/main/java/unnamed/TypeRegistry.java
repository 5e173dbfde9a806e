package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeRegistry {

    @NotNull
    public Collection<ClassDescriptor> getPackages(@NotNull FqName packageFqName);

    boolean containsPackage(@NotNull FqName fqName,@NotNull Name name);

    @Nullable
    public ClassDescriptor findClassDescriptor(@NotNull ClassId classId);
}
