/*
 * Immutable event value that wraps a non-null MenuItem and compares by that item.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class MenuItemActionViewCollapseEvent extends AbstractMenuItemEvent {
  private final MenuItem menuItem;

  public MenuItemActionViewCollapseEvent(MenuItem menuItem) {
    Objects.requireNonNull(menuItem, "Null menuItem");
    this.menuItem = menuItem;
  }

  @Override @NonNull public MenuItem getMenuItem() {
    return menuItem;
  }

  /**
   * Equality accepts any AbstractMenuItemEvent, so another event type that wraps the same item
   * compares equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AbstractMenuItemEvent) {
      AbstractMenuItemEvent that = (AbstractMenuItemEvent) o;
      return menuItem.equals(that.getMenuItem());
    }
    return false;
  }

  /**
   * Computes (1 * 1000003) ^ menuItem.hashCode(), so the hash depends only on the menu item, as
   * equals does.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= menuItem.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "MenuItemActionViewCollapseEvent{"
        + "menuItem=" + menuItem
        + "}";
  }
}
