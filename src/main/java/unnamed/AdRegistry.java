package unnamed;

/** Makes requests for a URL: {@link #get} a GET, {@link #create} a POST. */
public interface AdRegistry {

    AdInstance get(String url);

    AdInstance create(String url);
}
