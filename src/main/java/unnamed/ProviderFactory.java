package unnamed;

public class ProviderFactory {

    public static AdTracker create(String providerType) {
        AdTracker usefulListener;
        if (providerType.equals(StringDecoder.decode(""))) {
            usefulListener = new NoOpListener();
        } else {
            usefulListener = new AdTrackerB();
        }
        return usefulListener;
    }
}
