package unnamed;

/**
 * Accepts a task only when the given filter is set and accepts it.
 */

public class FilterWrapper extends DownloadListener3 {
    private final Predicate2 filter;

    public FilterWrapper(final Predicate2 filter) {
        this.filter = filter;
    }

    @Override
     public boolean accept(NamedTask task) {
        return filter != null && filter.accept(task);
    }

    public interface Predicate2 {
        boolean accept(NamedTask item);
    }
}
