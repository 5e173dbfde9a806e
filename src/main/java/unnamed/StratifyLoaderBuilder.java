/*
 * Builds the request structure for one ad position by turning its bidding items and its tiered
 * items into loaders and linking them into groups. buildStratifiedLoader first walks the bid
 * configs and puts every eligible loader into a single bidding group, then walks the tiered
 * configs and chains loaders into consecutive groups by priority. Each tier group gets the bidding
 * group added as an observer, so the bid group must exist before the tiers are built.
 * createLoaderForItem resolves the platform source and configures each loader, and
 * ShowLimitChecker applies the total, position and platform display caps before a loader is
 * admitted.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Description: 分层策略加载器构建工具
 */
public class StratifyLoaderBuilder {

    /**
     * 分层策略广告请求参数
     */
    public static final class StratifyRequestHolder {
        /**
         * Copied into every loader, into each statistics bean, and into each group config through
         * setSlotId.
         */
        public String        sessionId;
        /**
         * When true, preload group classes are used and loaders whose isSupportPreLoad is false
         * are dropped.
         */
        public boolean       preLoad;
        public Context       context;
        public PositionConfigBean positionConfig;
        /**
         * Supplies the ad id, listener and params shared by all loaders, plus the high-ECPM fill
         * mode and lowest ECPM used to skip tiers.
         */
        public AdWorker      worker;
        public SceneAdRequest sceneAdRequest;
        /**
         * Passed unchanged to setRequestConfigTimeCost on each created loader.
         */
        public long          requestTimeCost;
    }

    /**
     * 创建AdLoader：优先使用AdLoaderFactory5，如未创建则使用AdComponentLoaderFactory
     *
     * @param context 上下文
     * @param adSource 广告平台数据
     * @param adItem 广告位配置数据
     * @param adListener 广告监听
     * @param adParams 广告参数
     * @param adId 广告ID
     * @return 实例化的AdLoader
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adItem,
                                IAdListener adListener, AdWorkerParams adParams, String adId) {

        /* 优先使用AdLoaderFactory5创建一个实例 */
        AdLoader adLoader = AdLoaderFactory5.createLoader(context, adSource, adItem, adListener, adParams, adId);
        // The first factory wins; the second factory is only consulted when this one returns null.
        if (adLoader != null) {
            return adLoader;
        }

         /* 尝试使用AdComponentLoaderFactory创建一个实例 */
        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, adItem, adListener, adParams, adId);
        // Because the last step constructs a CustomAdWorker directly, this method never returns
        // null; callers detect the fallback by type instead.
        if (adLoader != null) {
            return adLoader;
        }

        /* 兜底创建一个CustomAdWorker */
        return new CustomAdWorker(context, adSource, adItem, adListener, adParams, adId);
    }

    /**
     * 分层策略加载器构建入口
     *
     * @param holder 请求参数
     */
    public static AdLoaderGroup buildStratifiedLoader(StratifyRequestHolder holder) {
        // Expects holder, its worker and its positionConfig to be non-null, since all are
        // dereferenced without checks.
        final String sessionId = holder.sessionId;
        final boolean preLoad = holder.preLoad;
        final Context context = holder.context;
        final PositionConfigBean positionConfig = holder.positionConfig;
        final AdWorker targetAdWorker = holder.worker;
        // The ad id, listener and params come from the target worker rather than the holder, so
        // every loader and group shares them.
        final String adId = targetAdWorker.getPosition();
        final IAdListener2 listener = targetAdWorker.getADListener();
        final AdWorkerParams params = targetAdWorker.getParams();
        final SceneAdRequest sceneAdRequest = holder.sceneAdRequest;
        final long requestTimeCost = holder.requestTimeCost;

        // 使用广告位(应用侧)统计的位置类型
        final int position = positionConfig.getAdPositionType();
        // The type config looked up by the position type supplies both the cache expiry handed to
        // each loader and the timeout applied to each group.
        final GlobalConfigBean.OooO0O0 positionTypeConfig = AdConfigManager2.getInstance().getConfigById(position);
        // 缓存时限
        final int cacheTime = positionTypeConfig.OooO00o;
        // 超时时间
        final int timeOut = positionTypeConfig.OooO0Oo;

        // 竞价平台组
        final ArrayList<PositionConfigBean.PositionConfigItem> bidItems = positionConfig.getBidConfigs();
        // 分层平台组
        final ArrayList<PositionConfigBean.PositionConfigItem> adItems = positionConfig.getAdConfig();

        // 竞价组
        BiddingStratifyGroup bidGroup = null;
        // 请求链表头结点
        AdLoadingChain head = null;
        // 请求链表当前接入结点
        AdLoadingChain cur = null;


        /*
         * ------------------------------------------------------------------------------------
         * 竞价请求
         * ------------------------------------------------------------------------------------
         */
        for (PositionConfigBean.PositionConfigItem bidItem : bidItems) {
            // Returns null when the platform has no source or only the fallback worker could be
            // built; both cases are already reported inside createLoaderForItem.
            AdLoader currentAdLoader = createLoaderForItem(sessionId, context, bidItem, listener, params,
                    sceneAdRequest, requestTimeCost, adId, targetAdWorker, cacheTime);

            // Skipped bid items are only logged; no group is touched.
            if (currentAdLoader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + bidItem.getAdPlatform());
                LogUtils.loge(null, bidItem.getAdPlatform() + StringDecoder.decode(""));
                continue;
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), bidItem.getAdId());

            // The three checks run in order total, position, platform, and the first hit reports
            // its code (1, 2 or 3) and skips the item, so at most one limit code is reported per
            // item.
            ShowLimitChecker limitChecker = new ShowLimitChecker();
            // 总限制
            if (limitChecker.isTotalShowLimited(bidItem)) {
                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            // 位置限制
            if (limitChecker.isPositionShowLimited(bidItem)) {
                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            // 分层平台限制
            if (limitChecker.isPlatformShowLimited(bidItem)) {
                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            // 限制检测通过，开始请求
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // This ECPM-support check runs after the limit checks, so a loader without ECPM
            // support can still report a display limit before being dropped here.
            if (!currentAdLoader.isSupportCalculateECPM()) {
                // 非竞价分层广告平台，不纳入竞价分层体系，跳过
                continue;
            }

            // 创建配置对象
            AdSlotConfig slotConfig = new AdSlotConfig();
            // Only the first admitted bid item's config is used, because the group is created once
            // and later items just join it; the ad type is fixed at 0 here, unlike the tier
            // groups.
            slotConfig.setAdWorker(targetAdWorker);
            // 以下为分层使用
            slotConfig.setAdType(0);
            slotConfig.setAdId(adId);
            slotConfig.setListener(listener);
            slotConfig.setContext(context);
            slotConfig.setParams(params);
            slotConfig.setSceneName(positionConfig.getStgId());
            slotConfig.setLoadTimes(position);
            slotConfig.setSlotId(sessionId);

            // 接入链表
            if (!preLoad) {
                // 初始化竞价展示链
                if (bidGroup == null) {
                    // In the showing path the bid group is an AdShowController; its timeout comes
                    // from the position type config.
                    bidGroup = new AdShowController(slotConfig);
                    bidGroup.setTimeoutMillis(timeOut);
                }
                bidGroup.addLoader(currentAdLoader);
                currentAdLoader.getStatisticsAdBean().setStratifyBestWaiting(bidGroup.getBestWaiting());
            } else {
                // 竞价分层预加载：仅对支持预加载的广告请求
                if (currentAdLoader.isSupportPreLoad()) {
                    // In the preload path the bid group is a BiddingPreloadChain, and it is
                    // created only once a loader that supports preload is found.
                    if (bidGroup == null) {
                        bidGroup = new BiddingPreloadChain(slotConfig);
                        bidGroup.setTimeoutMillis(timeOut);
                    }
                    bidGroup.addLoader(currentAdLoader);
                    currentAdLoader.getStatisticsAdBean().setStratifyBestWaiting(bidGroup.getBestWaiting());
                } else {
                    // A bid loader without preload support is logged and left out of the preload
                    // group.
                    LogUtils.loge(null, StringDecoder.decode("") + bidItem.getAdPlatform());
                }
            }

        }


        /*
         * ------------------------------------------------------------------------------------
         * 分层请求
         * ------------------------------------------------------------------------------------
         */
        int temp = -1;
        // Tier items are processed in the order the config lists them, which decides both the
        // chain order and how groups are split.
        for (PositionConfigBean.PositionConfigItem item : adItems) {
            /**
             * 当开启填充高价模式 & 最低价 >= 本层第三方价格 的时候，直接跳过 不进行请求
             */
            Double lastEcpm = item.getThirdEcpm();
            // In high-ECPM fill mode a tier is skipped before any loader is built when the
            // worker's lowest ECPM is at least the tier's third-party ECPM; for example lowest
            // 50.0 with tier 40.0 is skipped, while tier 60.0 is kept, and a null on either side
            // never skips.
            if (targetAdWorker.isFillHighEcpmMode() && null != targetAdWorker.getLowestEcmp() && null != lastEcpm && targetAdWorker.getLowestEcmp() >= lastEcpm) {
                continue;
            }

            // 生成广告加载器
            AdLoader currentAdLoader = createLoaderForItem(sessionId, context, item, listener, params,
                    sceneAdRequest, requestTimeCost, adId, targetAdWorker, cacheTime);
            // A null loader here was already reported by createLoaderForItem, so only a log line
            // is added.
            if (currentAdLoader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                continue;
            }

            // Preload requests keep only loaders that support preloading; the check comes before
            // the limit checks, so dropped loaders report no limit code.
            if (preLoad && !currentAdLoader.isSupportPreLoad()) {
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), item.getAdId());

            // Same ordered total, position and platform checks as in the bidding loop, reporting
            // codes 1, 2 and 3.
            ShowLimitChecker limitChecker = new ShowLimitChecker();
            // 总限制
            if (limitChecker.isTotalShowLimited(item)) {
                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            // 位置限制
            if (limitChecker.isPositionShowLimited(item)) {
                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            // 分层平台限制
            if (limitChecker.isPlatformShowLimited(item)) {
                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            // 是否记录展示次数
            currentAdLoader.setNeedRecordShowCount(false);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // 监测控量dau限制 & 展示限制
            String recordShowCountKey = item.getRecordShowCountKey();
            // Recording is off by default and turns on only when a record key exists, the ECPM
            // limit is not Integer.MAX_VALUE, the tier ECPM is non-null and the tier ECPM is at
            // least that limit.
            if (null == recordShowCountKey) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+recordShowCountKey);
                //  判断是否需要检查 DAU 限制? (对比第三方平台的价格和服务端下发的价格)
                int ecpmLimit = positionConfig.getEcpmLimit(); // 价格检查范围
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+ecpmLimit);
                // Integer.MAX_VALUE acts as the value that disables the price comparison and the
                // DAU count check entirely.
                if (ecpmLimit == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+lastEcpm);
                    if (null != lastEcpm) {
                        // Example: ecpmLimit 30, tier ECPM 35.5, maxShowCount 10; a current count
                        // of 10 reports code 4 and skips the tier, while 9 admits it with
                        // recording enabled.
                        if (lastEcpm >= ecpmLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            // 判断限制次数
                            int maxShowCount = item.getMaxShowCount();
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+maxShowCount);
                            int currentShowCount = AdDisplayCounter.getInstance().getKeyCount(recordShowCountKey);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+currentShowCount);
                            // 记录DAU展示次数
                            currentAdLoader.setNeedRecordShowCount(true);
                            // Recording was set to true just above, before this comparison, so a
                            // skipped loader also carries the flag.
                            if (currentShowCount >= maxShowCount) {
                                // 当前次数已满
                                AdStatisticsReporter.reportShowLimited(currentAdLoader.getStatisticsAdBean(), 4);
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                continue;
                            }
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

            }


            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // 通过限制检测：添加广告请求器 & 开始请求
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // 当前结点分层优先级
            int temp2 = item.getPriorityS();

            // 创建配置对象
            // 默认以分层平台优先级创建分层组
            if (temp != temp2) {
                // A new group starts whenever the priority differs from the last group's priority,
                // so only adjacent equal priorities share a group; priorities 1, 1, 2, 1 give
                // three groups [1,1], [2], [1]. Skipped items never update temp.
                AdSlotConfig slotConfig = new AdSlotConfig();
                slotConfig.setAdWorker(targetAdWorker);
                // 以下为分层使用
                slotConfig.setAdType(temp2);
                slotConfig.setAdId(adId);
                slotConfig.setListener(listener);
                slotConfig.setContext(context);
                slotConfig.setParams(params);
                slotConfig.setSceneName(positionConfig.getStgId());
                slotConfig.setSlotId(sessionId);
                slotConfig.setLoadTimes(position);

                // Both node kinds register the bid group as an observer when one exists and take
                // the same timeout; only the class differs between preload and showing.
                AdLoadingChain node = null;
                if (preLoad) {
                    node = new PreloadStratifyChain(slotConfig);
                    if (bidGroup != null) node.addObserver(bidGroup);
                    node.setTimeoutMillis(timeOut);
                } else {
                    node = new AdShowRouter(slotConfig);
                    if (bidGroup != null) node.addObserver(bidGroup);
                    node.setTimeoutMillis(timeOut);
                }
                // head keeps the first group, and each later group is linked from the previous one
                // through setNextGroup, giving a singly linked chain in config order.
                if (head == null) head = node;
                else cur.setNextGroup(node);
                cur = node;
                temp = temp2;
            }

            // 接入链表
            cur.addLoader(currentAdLoader);
            // The best-waiting value is read from the current group after this loader has been
            // added and stored on the loader's statistics bean.
            currentAdLoader.getStatisticsAdBean().setStratifyBestWaiting(cur.getBestWaiting());

        }

        // 至此请求链表已经创建完成，根据当前目标进行转化后返回
        if (preLoad) {
            // When a bid group exists it becomes the returned entry point and the tier chain hangs
            // off it as its parent group; both branches apply the same rule.
            if (bidGroup != null) {
                if (head != null) bidGroup.setParentGroup(head);
                return bidGroup;
            }

        } else {
            // 竞价分层的竞价组，当竞价组不存在，则跳过竞价请求步骤
            if (bidGroup != null) {
                // Without tiers the bid group is returned with no parent group set.
                if (head != null) bidGroup.setParentGroup(head);
                return bidGroup;
            }
        }

        // Without a bid group the tier chain head is returned, which is null when no item passed
        // the checks in either loop.
        return head;
    }

    /**
     * 根据配置项创建单个 AdLoader
     */
    private static AdLoader createLoaderForItem(String sessionId, Context context,
                                                PositionConfigBean.PositionConfigItem item, IAdListener2 listener,
                                                AdWorkerParams params, SceneAdRequest sceneAdRequest,
                                                long requestTimeCost, String adId,
                                                AdWorker targetAdWorker, int cacheTime) {
        // The platform string selects the source here and later drives the per-platform display
        // cap.
        String adPlatform = item.getAdPlatform();

        // A missing source still produces a report: a FallbackAdSource and a CustomAdWorker are
        // built only to obtain a statistics bean for code 501, and null is returned.
        AdSource source = AdSourceManager.getInstance().getAdSource(adPlatform);
        if (source == null) {
            LogUtils.loge(null, StringDecoder.decode("") + adPlatform);
            // 需要做一次上报,通过CustomAdWorker获取统计上报对象
            AdSource sceneAdSource = new FallbackAdSource(adPlatform);
            CustomAdWorker callBackAd = new CustomAdWorker(context, sceneAdSource, item, listener, params, adId);
            AdStatisticsReporter.reportSourceRequest(
                    callBackAd.getStatisticsAdBean(), 501,
                    StringDecoder.decode(""));
            return null;
        }

        // 支持的平台
        AdLoader currentAdLoader = createAdLoader(context, source, item, listener, params, adId);
        // Session, request, time cost, target worker and cache expiry are applied before the type
        // check below, so even a rejected fallback worker is fully configured when it reports.
        currentAdLoader.setSceneAdRequest(sceneAdRequest);
        currentAdLoader.setRequestConfigTimeCost(requestTimeCost);
        currentAdLoader.setTargetWorker(targetAdWorker, sessionId);
        currentAdLoader.setSessionId(sessionId);
        currentAdLoader.setCacheExpireTime(cacheTime);
        currentAdLoader.getStatisticsAdBean().setSessionId(sessionId);

        // A CustomAdWorker, such as the fallback built by createAdLoader when both factories
        // return null, is reported with code 502 and rejected, so callers receive only loaders
        // from the factories.
        if (currentAdLoader instanceof CustomAdWorker) {
            AdStatisticsReporter.reportSourceRequest(
                    currentAdLoader.getStatisticsAdBean(), 502,
                    StringDecoder.decode(""));
            return null;
        }

        return currentAdLoader;
    }

    /**
     * 分层限流检查器
     */
    public final static class ShowLimitChecker {

        /**
         * The private constructor still allows the enclosing builder to create a fresh checker per
         * item.
         */
        private ShowLimitChecker() {
        }

        /**
         * Limits displays per ad position type taken from the item itself; returns true only when
         * the cap is enabled, a positive cap exists for that position, and the current count has
         * reached it.
         */
        public boolean isPositionShowLimited(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String platform = item.getAdPlatform();
            int position = item.getAdPositionType();
            // Items of this one platform bypass the position cap entirely.
            if (platform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            GlobalConfigBean.OooO00o showLimitConfig = AdConfigManager2.getInstance().getShowLimitConfig();
            if (showLimitConfig != null) {
                // The position cap applies only when the total-limit object exists and the OooO0OO
                // flag is true; a missing config at any level means no limit.
                if (showLimitConfig.OooO00o() != null) {
                    if (showLimitConfig.OooO0OO()) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        // 获取广告位展示次数
                        int currentCount = AdDisplayCounter.getInstance().getPositionSourceCount(position);
                        // 上限
                        Map<Integer, Integer> map = showLimitConfig.OooO0O0();
                        // The current count is read before this lookup; a position missing from
                        // the map or mapped to null is never limited.
                        if (map.containsKey(position)) {
                            Integer limitCount = map.get(position);
                            if (limitCount != null) {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+position+StringDecoder.decode("")+limitCount);
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+position+StringDecoder.decode("")+currentCount);
                                // A cap of zero or below disables the limit; with a cap of 5, a
                                // count of 5 limits and a count of 4 passes.
                                if (limitCount > 0) {
                                    if (currentCount >= limitCount) {
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                        return true;
                                    } else {
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+position+StringDecoder.decode(""));
                                    }
                                }
                            }
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+position+StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }
            return false;
        }

        /**
         * Caps the overall display count after subtracting one source type's count, using the
         * OooO00o field of the total-limit object as the cap.
         */
        public boolean isTotalShowLimited(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String platform = item.getAdPlatform();
            if (platform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            GlobalConfigBean.OooO00o showLimitConfig = AdConfigManager2.getInstance().getShowLimitConfig();
            if (showLimitConfig != null) {
                GlobalConfigBean.OooO00o.OooO0O0 totalLimit = showLimitConfig.OooO00o();
                if (totalLimit != null) {
                    // A cap of zero or below disables the total limit, and the same platform
                    // exclusion as the position check applies above.
                    int count = totalLimit.OooO00o;
                    if (count > 0) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+count);
                        // 总展示次数
                        int totalCount = AdDisplayCounter.getInstance().getCount();
                        String sourceType = StringDecoder.decode("");
                        int excludedSourceCount = AdDisplayCounter.getInstance().getSourceTypeCount(sourceType);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+totalCount);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+excludedSourceCount);
                        // 读取和计算实际展示次数
                        int realTotalCount = totalCount - excludedSourceCount;
                        // Example: 12 total displays with 2 from the subtracted source give 10,
                        // which limits when the cap is 10 and passes when it is 11.
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+realTotalCount);
                        if (realTotalCount >= count) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            return true;
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }

            return false;
        }

        /**
         * Caps displays per platform using one of four fields of the total-limit object; unlike
         * the other checks it has no platform exclusion.
         */
        public boolean isPlatformShowLimited(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String platform = item.getAdPlatform();
            GlobalConfigBean.OooO00o showLimitConfig = AdConfigManager2.getInstance().getShowLimitConfig();
            if (showLimitConfig != null) {
                GlobalConfigBean.OooO00o.OooO0O0 totalLimit = showLimitConfig.OooO00o();
                if (totalLimit != null) {
                    // 取出限制数量
                    int limitCount = -1;
                    // Only four platforms map to a cap field; any other platform keeps limitCount
                    // at -1 and is never limited.
                    if (platform.equals(StringDecoder.decode(""))) {
                        limitCount = totalLimit.OooO0O0;
                    } else if (platform.equals(StringDecoder.decode(""))) {
                        limitCount = totalLimit.OooO0OO;
                    } else if (platform.equals(StringDecoder.decode(""))) {
                        limitCount = totalLimit.OooO0Oo;
                    } else if (platform.equals(StringDecoder.decode(""))) {
                        limitCount = totalLimit.OooO0o0;
                    }
                    // A mapped field of zero or below also disables the cap for that platform.
                    if (limitCount > 0) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+platform
                                +StringDecoder.decode("")+limitCount);
                        // The count is read by the item's platform string, so the cap compares
                        // displays of that same platform; with a cap of 3, a count of 3 limits.
                        int currentCount = AdDisplayCounter.getInstance().getSourceTypeCount(platform);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+currentCount);
                        if (currentCount >= limitCount) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+platform+StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            return true;
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+platform+StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }

            return false;
        }
    }
}
