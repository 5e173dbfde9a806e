package unnamed;

public interface ObjectFilter {
    boolean matches(AdItem item);
}
