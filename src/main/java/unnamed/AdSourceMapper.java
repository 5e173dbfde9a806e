package unnamed;

/**
 * 聚合平台 id -> 广告源名
 */
public final class AdSourceMapper {

    private AdSourceMapper() {
    }

    public static String getSourceName(int platformId) {
        return String.valueOf(platformId);
    }
}
