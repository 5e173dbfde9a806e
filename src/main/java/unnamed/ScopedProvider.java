package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import org.jetbrains.annotations.NotNull;

public interface ScopedProvider extends SourceElement {
	/**
	 * Returns the scope provided by this element.
	 */
	@NotNull
	MemberContainer getScope();
}
