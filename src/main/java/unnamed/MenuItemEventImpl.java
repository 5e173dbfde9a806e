package unnamed;

import android.view.MenuItem;

public final class MenuItemEventImpl extends MenuItemEvent {
  private final MenuItem menuItem;

  public MenuItemEventImpl(MenuItem menuItem) {
    if (menuItem == null) {
      throw new NullPointerException("Null menuItem");
    }
    this.menuItem = menuItem;
  }

  @Override public MenuItem getMenuItem() {
    return menuItem;
  }
}
