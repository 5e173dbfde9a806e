/*
 * Describes a declaration that can return its original form and its possibly null containing
 * declaration. It can also accept a visitor that takes extra data D and returns R.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DescriptorWithVisitor extends Named, Named2 {

    @NotNull
    DescriptorWithVisitor getOriginal();

    @Nullable
    DescriptorWithVisitor getContainingDeclaration();

    <R, D> R accept(DescriptorVisitor<R, D> visitor, D data);
}
