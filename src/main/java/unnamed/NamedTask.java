/*
 * Base for tasks identified by a fixed, public name. It also holds an optional pending Runnable
 * slot that starts out null.
 */
package unnamed;

public abstract class NamedTask {
  public final String name;
  public Runnable pendingRunnable = null;

  public NamedTask(String name) {
    this.name = name;
  }

  /**
   * Passing true only logs a warning that includes the name; the object is built exactly as with
   * the one-argument constructor.
   */
  public NamedTask(String name, boolean deprecated) {
    this.name = name;
    if (deprecated) {
      DownloadLogger.warn(this, "do not handle ORDER any more, %s", name);
    }
  }

  public final String getName() {
    return name;
  }
}
