/*
 * Supplies a type-checking context and an OverridingUtil; DEFAULT refers to the Companion
 * singleton, which hands out one shared TypeChecker built from the default context.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import org.jetbrains.annotations.NotNull;

public interface TypeCheckerProvider extends ItemMatcher {
   @NotNull
   TypeCheckingContext getTypeCheckingContext();

   @NotNull
   OverridingUtil getOverridingUtil();

   @NotNull
   public static final TypeCheckerProvider.Companion DEFAULT = TypeCheckerProvider.Companion.INSTANCE;

   public static final class Companion {
      public static final TypeCheckerProvider.Companion INSTANCE = new TypeCheckerProvider.Companion();
      @NotNull
      private static final TypeChecker DEFAULT_CHECKER;

      private Companion() {
      }

      @NotNull
      public final TypeChecker getTypeChecker() {
         return DEFAULT_CHECKER;
      }

      static {
         // Built once in the static initializer, so every getTypeChecker call returns this same
         // instance.
         TypeChecker checker = new TypeChecker(TypeCheckingContext.Companion.DEFAULT);
         DEFAULT_CHECKER = checker;
      }
   }
}
