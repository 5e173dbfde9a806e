/*
 * Runnable that passes its stored message to AdVersionChecker.throwVersionError when run, so
 * running it is expected to raise that error.
 */
package unnamed;

public final class FailingRunnable implements Runnable {
  public final String message;

  public FailingRunnable(String message) {
    this.message = message;
  }

  @Override
  public final void run() {
    AdVersionChecker.throwVersionError(message);
    // throwVersionError is not expected to return
    throw null;
  }
}
