package unnamed;

/** The context a TypeChecker checks types in; Companion.DEFAULT is the one of the default checker. */
public final class TypeCheckingContext {

    private TypeCheckingContext() {
    }

    public static final class Companion {
        public static final TypeCheckingContext DEFAULT = new TypeCheckingContext();

        private Companion() {
        }
    }
}
