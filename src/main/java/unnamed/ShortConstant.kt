/*
 * Wraps a Short constant, printing 5 as "5.toShort()" and typing it as the module's built-in short
 * type.
 */
package unnamed

public class ShortConstant(value: Short) : DelegatingWrapper<Short>(value) {
    override fun toString(): String {
        return value.toInt().toString() + ".toShort()"
    }

    override fun getType(module: Body): AdStrategy = module.builtIns.shortType
}
