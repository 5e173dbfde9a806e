package unnamed;

/** A method of a ClassDescriptor2. */
public interface MethodDescriptor {
}
