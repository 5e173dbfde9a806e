package unnamed;

/** A constructor of a ClassDescriptor2. */
public interface ConstructorDescriptor {
}
