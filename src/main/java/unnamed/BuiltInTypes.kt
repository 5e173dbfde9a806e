package unnamed

/** The built-in types of a module (Body.builtIns). */
interface BuiltInTypes {
    val shortType: AdStrategy
}
