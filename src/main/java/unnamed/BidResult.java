package unnamed;

import java.util.List;

/**
 * 穿山甲 bidding token 竞价的结果
 */
public class BidResult {
    public String token;
    public String price;
    public List<String> winUrls;
    public List<String> lossUrls;
    public String failCode;
    public String failMsg;
}
