/*
 * A singleton holding a fixed, ordered set of wj3 values built once at class load by passing six
 * ee3 entries through wj3.OooOOO0; getNames returns that same set each time.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class KotlinNames {
  @NotNull public static final KotlinNames INSTANCE = new KotlinNames();

  @NotNull
  public final Set<wj3> getNames() {
    return names;
  }

  private KotlinNames() {
  }

  @NotNull
  private static final Set<wj3> names;

  // Converts each listed name into its id, keeping the listed order
  static {
    Iterable iterable = CollectionsKt__CollectionsKt.Oooo0o0(new xj3[]{ee3.OooO00o, ee3.OooO, ee3.OooOO0, ee3.OooO0Oo, ee3.OooO0o0, ee3.OooO0oO});
    // LinkedHashSet keeps the listed order and drops any duplicate results.
    LinkedHashSet<wj3> set = new LinkedHashSet<>();
    for (xj3 name : (Iterable<xj3>) iterable) {
      set.add(wj3.OooOOO0(name));
    }
    names = set;
  }
}
