package unnamed;

/** Base of FunctionDescriptor. */
public interface DescriptorNode {
}
