/*
 * Joins three interfaces and adds a getter returning a non-null ClassDescriptor2.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdContextHost extends ContextHolder, MemberDescriptor, AdTracker2 {
    @NotNull
    ClassDescriptor2 getAdContext();
}
