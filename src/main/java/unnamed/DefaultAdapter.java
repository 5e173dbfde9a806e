/*
 * Concrete BaseAdapter subclass that adds nothing, so it behaves exactly like its parent.
 */
package unnamed;

public class DefaultAdapter extends BaseAdapter {
}
