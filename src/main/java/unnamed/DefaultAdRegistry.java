package unnamed;

public class DefaultAdRegistry implements AdRegistry {

    @Override
    public AdInstance get(String url) {
        return new AdInstance(Request2.GET, url);
    }

    @Override
    public AdInstance create(String url) {
        return new AdInstance(Request2.POST, url);
    }
}
