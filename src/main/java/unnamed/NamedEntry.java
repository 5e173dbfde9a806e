package unnamed;

public interface NamedEntry {
}
