package unnamed;

public final class AdConverter {

    public static Multimap toAdInfo(AdWrapper adWrapper) {
        return adWrapper.toAdInfo();
    }
}
