package unnamed;

import java.util.List;

/**
 * 自有竞价接口（AdRequestController）的返回
 */
public class AdResponse {
    public String bidId;
    public String errorCode;
    public List<BidItem> bidItems;

    public static class BidItem {
        public List<BidDetail> bidDetails;

        public static class BidDetail {
            public String price;
            public String sourceId;
            public String sourceName;
        }
    }
}
