/*
 * Declares a scope with a qualified source name, its child scopes, and member lookup that takes a
 * TypeErrorReporter over names as the filter.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

public interface ScopeDescriptor extends ContextHolder, MemberContainer {

  @NotNull
  Collection<ClassDescriptor2> getMembers(@NotNull TypeErrorReporter<? super Name, Boolean> filter);

  @NotNull
  FqName getSource();

  @NotNull
  Collection<ScopeDescriptor> getSubclasses();
}
