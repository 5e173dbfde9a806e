package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * ecpm 数据
 */
public class EcpmResponse {

    //按广告平台和代码位区分的ecpm
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    /**
     * 由广告类型来区分的ecpm
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    public static class AdIdEcpm implements Comparable<AdIdEcpm> {
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        //平台和代码位都相同时，按执行时间降序比较
        @Override
        public int compareTo(AdIdEcpm obj) {
            if (this == obj) {
                return 0;
            }
            //如果广告平台不一样，认为其值较大，所以返回1
            if (!adPlatform.equals(obj.adPlatform)) {
                return 1;
            }
            //如果代码位不一样，认为其值较大，所以返回1
            if (!codeId.equals(obj.codeId)) {
                return 1;
            }
            //按执行时间降序
            return Long.compare(obj.execTime, execTime);
        }
    }

    public static class SeriesEcpm implements Comparable<SeriesEcpm> {
        //对应广告的类型
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(SeriesEcpm obj) {
            if (this == obj) {
                return 0;
            }
            //如果广告类型不一样，认为其值较大，所以返回1
            if (adType != obj.adType) {
                return 1;
            }
            //按执行时间降序
            return Long.compare(obj.execTime, execTime);
        }
    }


}
