package unnamed

/** The module a constant is typed in (ShortConstant.getType). */
interface Body {
    val builtIns: BuiltInTypes
}
