package unnamed;

/** A value parameter of a FunctionDescriptor. */
public interface Expr {
}
