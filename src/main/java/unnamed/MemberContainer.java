package unnamed;

/** An element of the reflection model that holds members (base of MemberDescriptor, ScopeDescriptor; what ScopedProvider provides). */
public interface MemberContainer {
}
