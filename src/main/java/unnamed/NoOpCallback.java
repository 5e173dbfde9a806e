/*
 * A router Callback whose onResponse ignores every response it is given.
 */
package unnamed;

import com.nearme.instant.router.callback.Callback;

public final class NoOpCallback extends Callback {
  @Override
  public final void onResponse(Response response) {
  }
}
