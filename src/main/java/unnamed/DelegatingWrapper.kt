package unnamed

/** A compile-time constant holding [value]; getType answers its type from the module's built-in types. */
abstract class DelegatingWrapper<T>(val value: T) : Descriptor<T> {
    abstract fun getType(module: Body): AdStrategy
}
