/*
 * Abstract source of a MenuItem; subclasses must return a non-null item.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public abstract class MenuItemSource {

  @NonNull
  public abstract MenuItem getMenuItem();
}
