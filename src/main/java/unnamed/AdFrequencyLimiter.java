package unnamed;

/**
 * 广告请求频控配置（服务端下发）
 */
public final class AdFrequencyLimiter {

    /** 统计周期（秒） */
    private static int freqTime;
    /** 周期内单个广告位请求上限 */
    private static int freqAdIdCeil;
    /** 超限后跳过填充的比例 */
    private static int fillSkipRate;
    /** 生效人群 */
    private static int fillAudience;

    private AdFrequencyLimiter() {
    }

    public static synchronized void updateConfig(int freqTime, int freqAdIdCeil, int fillSkipRate, int fillAudience) {
        AdFrequencyLimiter.freqTime = freqTime;
        AdFrequencyLimiter.freqAdIdCeil = freqAdIdCeil;
        AdFrequencyLimiter.fillSkipRate = fillSkipRate;
        AdFrequencyLimiter.fillAudience = fillAudience;
    }

    public static synchronized boolean hasConfig() {
        return freqTime > 0 && freqAdIdCeil > 0;
    }
}
