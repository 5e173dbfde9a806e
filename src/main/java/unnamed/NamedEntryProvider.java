/*
 * Declares creating and looking up NamedEntry objects by name.
 */
package unnamed;

public interface NamedEntryProvider {
    NamedEntry create(String name);

    NamedEntry get(String name);

}
