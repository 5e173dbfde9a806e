/*
 * Holds ecpm data that fastjson fills through the JSONField names, in two lists. Each element type
 * defines its own sort order: grouped by platform then code id, or grouped by ad type, with the
 * newest execTime first within each group.
 */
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

        /**
         * execTime is the last tiebreak in compareTo, compared with the arguments swapped so a
         * larger value sorts first: 200 comes before 100.
         */
        @JSONField(name = "execTime")
        public long execTime;

        //平台和代码位都相同时，按执行时间降序比较
        @Override
        public int compareTo(AdIdEcpm obj) {
            if (this == obj) {
                return 0;
            }
            //广告平台不一样时，按平台排序
            if (!adPlatform.equals(obj.adPlatform)) {
                // Plain String ordering, so a null adPlatform on this object throws; "a" sorts
                // before "b".
                return adPlatform.compareTo(obj.adPlatform);
            }
            //代码位不一样时，按代码位排序
            if (!codeId.equals(obj.codeId)) {
                return codeId.compareTo(obj.codeId);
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
            //广告类型不一样时，按类型排序
            if (adType != obj.adType) {
                // Integer.compare puts type 1 before type 2; equal types fall through to execTime
                // in descending order.
                return Integer.compare(adType, obj.adType);
            }
            //按执行时间降序
            return Long.compare(obj.execTime, execTime);
        }
    }


}
