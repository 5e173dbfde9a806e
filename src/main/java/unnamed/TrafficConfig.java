package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 流量上报配置
 */
public class TrafficConfig implements Serializable {

    /** 必须上报的广告位 */
    public List<String> uploadMissPositions;
    /** 上报比例（百分比） */
    public Integer uploadRate;
    /** 请求频控 */
    public FreqConfig adReqFreqConfig;

    public static class FreqConfig implements Serializable {
        public int freqTime;
        public int freqAdIdCeil;
        public int fillSkipRate;
        public int fillAudience;
    }
}
