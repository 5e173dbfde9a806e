package unnamed;

/** A receiver parameter of a callable (FunctionDescriptor) or the annotations handle of a ClassDescriptor. */
public interface Operand {
}
