package unnamed;

/** A type parameter of a class or function of the reflection model. */
public interface TypeParameterDescriptor {
}
