package unnamed;

/** A source or built-in type handle of the reflection model (ResultSource, ClassDescriptor, AdLoaderContract, ShortConstant). */
public interface AdStrategy {
}
