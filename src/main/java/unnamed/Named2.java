package unnamed;

/** An element of the reflection model that carries annotations (base of DescriptorWithVisitor). */
public interface Named2 {
}
