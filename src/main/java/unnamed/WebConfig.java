package unnamed;

/** The host page's settings handed to a web bridge. */
public interface WebConfig {
}
