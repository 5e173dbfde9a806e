/*
 * Mutable wrapper that exposes a single DataSource through a public field.
 */
package unnamed;

public class DataHolder {
    public DataSource source;

    public DataHolder(DataSource source) {
        this.source = source;
    }
}
