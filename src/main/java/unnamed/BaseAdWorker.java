package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 竞价广告加载器的基类：保存竞价结果（token、价格、竞胜/竞败通知地址），竞价后用 token 加载广告，
 * 并在竞胜/竞败时调用各广告源的上报钩子。
 */
public abstract class BaseAdWorker extends AdLoader {

    /** 竞价token */
    public String bidToken;
    /** 竞价价格（分） */
    public int bidPrice;
    /** 对手价格（分），填入竞胜通知 */
    public int priceCode;
    public Double ecpmPrice;
    /** 5 表示竞价 */
    public int property;
    public boolean bidEnabled;
    /** 竞胜 / 竞败通知地址 */
    public String winNoticeUrls, lossNoticeUrls, bidId, primaryId, bidUrl, cacheBidUrl, verifyUrl, reportTemplate;
    public int index;
    /** 竞价中的另一方（竞胜时为次高者，竞败时为胜者） */
    public AdLoader loader;
    public Object positionCache;
    /** 代码位拆成的两段 id（placement id / unit id） */
    public String portionId, portionId2;

    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        property = isBiddingMode() ? 5 : 0;
        bidEnabled = property == 5;
        if (positionId != null) {
            int split = positionId.indexOf('_');
            portionId = split < 0 ? "" : positionId.substring(0, split);
            portionId2 = split < 0 ? positionId : positionId.substring(split + 1);
        }
    }

    /**
     * 竞价成功：记下token、价格与通知地址，设置ecpm，再用token加载广告
     */
    public void setBidResult(String token, Double price, String winUrls, String lossUrls) {
        bidToken = token;
        ecpmPrice = price;
        winNoticeUrls = bidId = bidUrl = verifyUrl = winUrls;
        lossNoticeUrls = primaryId = cacheBidUrl = reportTemplate = lossUrls;
        if (price != null) {
            setCurADSourceEcpmPrice(price);
            bidPrice = ecpmToCents(price);
        }
        if (!TextUtils.isEmpty(token)) {
            fillBidPrice();
        }
        loadAd();
    }

    /** 非竞价时直接加载 */
    public void loadWithoutBidding() {
        loadAd();
    }

    /** s2s竞价胜出后加载 */
    public void startBiddingLoad() {
        loadAd();
    }

    /** 请求广告，各广告源覆写；不支持时按加载失败处理 */
    public void loadAd() {
        handleLoadFailure();
    }

    public void handleLoadFailure() {
        loadFailStat(getClass().getSimpleName() + " no ad");
        loadNext();
    }

    @Override
    public void biddingECPMWin(AdLoader other) {
        super.biddingECPMWin(other);
        loader = other;
        priceCode = other != null ? ecpmToCents(other.getEcpmByProperty()) : 0;
        bidPrice = ecpmToCents(getEcpmByProperty());
        reportBiddingWin();
        reportVerify();
        uploadBidEcpmFromProperty();
    }

    @Override
    public void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        loader = winner;
        if (winner != null) {
            bidPrice = ecpmToCents(winner.getEcpmByProperty());
            reportSourceAd();
        }
        reportBiddingLoss();
        uploadBidEcpm();
        retryLoad();
    }

    public void retryLoad() {
    }

    public void loadWithBidId() {
    }

    public void reportBiddingWin() {
    }

    public void reportBiddingLoss() {
    }

    public void fillBidPrice() {
    }

    public void biddingS2sHadLoadGetNoAD() {
    }

    public void reportSourceAd() {
    }

    public void reportVerify() {
    }

    public void uploadBidEcpm() {
    }

    public void uploadBidEcpmFromProperty() {
    }

    public int ecpmToCents(double ecpm) {
        return (int) Math.round(ecpm * 100);
    }
}
