/*
 * Declares no members of its own beyond those of AdListener2.
 */
package unnamed;

public interface TaskScheduler extends AdListener2 {}
