package unnamed;

/** A declaration that carries annotations (base of ClassDescriptor2). */
public interface AnnotatedDeclaration {
}
