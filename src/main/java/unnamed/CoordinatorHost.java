package unnamed;

/**
 * Gives access to the refresh layout that hosts a coordinated content.
 */
public interface CoordinatorHost {
    NotifyEvent getCoordinatorView();
}
