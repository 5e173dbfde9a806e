package unnamed;

/** An event of a menu item's action view. */
public abstract class AbstractMenuItemEvent extends MenuItemSource {
}
