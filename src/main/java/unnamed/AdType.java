package unnamed;

/** A type of the Java side of the reflection model (AdItem, AdSourceConfig, TypeDescriptor, PrimitiveTypeProvider). */
public interface AdType {
}
