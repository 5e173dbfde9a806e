/*
 * A marker interface that adds nothing to AdListener2.
 */
package unnamed;

public interface ScopedTask extends AdListener2 {}
