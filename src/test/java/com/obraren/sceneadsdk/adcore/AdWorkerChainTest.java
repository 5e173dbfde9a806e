package com.obraren.sceneadsdk.adcore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.LocalServer;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockWebServer;
import unnamed.AdConfigManager2;
import unnamed.AdConfigStore;
import unnamed.AdSourceManager;
import unnamed.EcpmManager;
import unnamed.EcpmResponse;
import unnamed.MultiProcessMmkv;

/**
 * J21: an ad asked for at a position runs AdWorker -> stored config -> loader groups -> a network loader and back to the
 * app's listener; then the chain's rules, with the test network ADSource. The config server refuses on this host, so
 * the SDK takes the config stored as the server sent it.
 */
@RunWith(RobolectricTestRunner.class)
// the served Umeng common SDK's classes carry no stack map frames, which the JVM verifier refuses unless Robolectric rewrites them
@Config(instrumentedPackages = "com.umeng")
public class AdWorkerChainTest {

    /** {key, ad type, code id, the stand-in's no-fill answer}: GDT splash, CSJ splash, GroMore reward video, Kuaishou feed, iQiyi splash, Sigmob splash. */
    private static final String[][] NETWORKS = {{"GDT", "8", "101", "5004no fill"}, {"CSJ", "6", "102", "20001no fill"},
            {"CSJMEDIATION", "2", "103", "20001no fill"}, {"KUAISHOU", "2", "104", "40003no fill"}, {"IQIYI", "6", "105", "-1"},
            {"SIGMOB", "1", "106", "-1no fill"}};

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private Activity activity;

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(100_000_000L);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Global config: the networks' keys (Umeng union, NETWORKS, the test network), 1 s timeout for types 5 and 77, one show a day at type 77. */
    @Before
    public void storeGlobalConfig() {
        GlobalConfigBean global = new GlobalConfigBean();
        global.configs = new ArrayList<>();
        for (int type : new int[]{5, 77}) {
            GlobalConfigBean.OooO0O0 typeConfig = new GlobalConfigBean.OooO0O0();
            typeConfig.OooO0OO = type;
            typeConfig.OooO0Oo = 1000;
            global.configs.add(typeConfig);
        }
        global.adShowLimitConfig = new GlobalConfigBean.OooO00o();
        global.adShowLimitConfig.totalLimit = new GlobalConfigBean.OooO00o.OooO0O0();
        global.adShowLimitConfig.positionLimitEnable = true;
        global.adShowLimitConfig.positionLimit.put(77, 1);
        StringBuilder keys = new StringBuilder("[{\"platform\":\"Umeng\",\"appKey\":\"key\",\"appSecret\":\"secret\"},");
        for (String[] network : NETWORKS) {
            keys.append("{\"platform\":\"").append(network[0]).append("\",\"appId\":\"test\"},");
        }
        global.appSourceConfig = keys.append("{\"platform\":\"AD\",\"appId\":\"test\"}]").toString();
        AdConfigStore.saveGlobalConfig(global);
        SceneAdSdk.refreshOutAdConfig();
        await(() -> AdSourceManager.getInstance().getAdSource("AD") != null && AdConfigManager2.getInstance().getConfigById(77).OooO0Oo == 1000);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A position config as the server sends it; items are {adId, tier, ecpm, bidType} of type 2 on the
     * given platform, or {adId, tier, ecpm, bidType, platform, type}. */
    private static void storePosition(String position, int type, String platform, Object[]... items) {
        StringBuilder tiers = new StringBuilder();
        StringBuilder bids = new StringBuilder();
        for (Object[] item : items) {
            StringBuilder to = (int) item[3] > 0 ? bids : tiers;
            boolean own = item.length > 4;
            to.append(to.length() > 0 ? "," : "").append(String.format("{\"adPlatform\":\"%s\",\"adId\":\"%s\",\"adType\":%s,"
                    + "\"adPositionType\":%d,\"priorityS\":%d,\"ecpm\":%s,\"bidType\":%d}", own ? item[4] : platform, item[0],
                    own ? item[5] : 2, type, item[1], item[2], item[3]));
        }
        AdConfigStore.savePositionConfig(position, JSON.parseObject(String.format("{\"positionId\":\"%s\",\"adPositionType\":%d,"
                + "\"adConfig\":[%s],\"bidConfigs\":[%s]}", position, type, tiers, bids), PositionConfigBean.class));
    }

    private AdWorker newWorker(String position) {
        return new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                calls.add("failed");
            }

            @Override
            public void onAdShowFailed() {
                calls.add("showFailed");
            }
        });
    }

    private AdWorker load(String position) {
        AdWorker worker = newWorker(position);
        int before = calls.size();
        worker.load();
        await(() -> calls.size() > before);
        return worker;
    }

    private void show(AdWorker worker) {
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events(String tag) {
        return ADSource.EVENTS.stream().filter(e -> e.contains(tag)).collect(Collectors.toList());
    }

    @Test
    public void loadReachesTheNetworkAndFailsBackToTheApp() {
        LogUtils.setLogEnable(true);
        storePosition("30001", 4, "UMENG", new Object[]{"umeng-feed", 1, 0, 0});
        AdWorker worker = newWorker("30001");
        show(worker);
        worker.load();
        await(() -> calls.size() > 1);
        show(worker);
        assertEquals(asList("showFailed", "failed", "showFailed"), calls);
        // the Umeng feed loader asked the network, whose stand-in answered no fill
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains("umeng-feed load failed: no fill")));
    }

    @Test
    public void anItemOfEachNetworkReachesItsLoaderAndFailsBackToTheApp() {
        LogUtils.setLogEnable(true);
        List<Object[]> items = new ArrayList<>();
        for (String[] network : NETWORKS) {
            items.add(new Object[]{network[2], 1, 0, 0, network[0], network[1]});
        }
        storePosition("30002", 4, null, items.toArray(new Object[0][]));
        load("30002");
        assertEquals(asList("failed"), calls);
        for (String[] network : NETWORKS) {
            String failed = " " + network[2] + " load failed: " + network[3];
            assertTrue(network[0], ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains(failed)));
        }
    }

    @Test
    public void tiersLoadInTurnAndATimeoutPassesToTheNextTier() {
        storePosition("31001", 5, "AD", new Object[]{"silent:tier-a", 1, 0, 0}, new Object[]{"nofill:tier-b", 1, 0, 0},
                new Object[]{"fill:tier-c", 2, 0, 0}, new Object[]{"fill:tier-d", 3, 0, 0});
        show(load("31001"));
        assertEquals(asList("loaded"), calls);
        assertEquals(asList("load silent:tier-a", "load nofill:tier-b", "load fill:tier-c", "show fill:tier-c"), events("tier-"));
    }

    @Test
    public void biddingShowsTheHighestPriceThatFilled() {
        storePosition("31002", 5, "AD", new Object[]{"fill:bid-10", 1, 10, 1}, new Object[]{"fill:bid-30", 1, 30, 1},
                new Object[]{"nofill:bid-50", 1, 50, 1});
        show(load("31002"));
        assertEquals(asList("loaded"), calls);
        assertEquals(asList("load fill:bid-10", "load fill:bid-30", "load nofill:bid-50", "show fill:bid-30"), events("bid-"));
    }

    @Test
    public void anAdLoadedBesideTheShownOneIsReusedByTheNextLoad() {
        storePosition("31003", 5, "AD", new Object[]{"once:cache-a", 1, 10, 0}, new Object[]{"once:cache-b", 1, 20, 0});
        AdWorker first = load("31003");
        AdWorker second = load("31003");
        assertEquals(asList("loaded", "loaded"), calls);
        show(second);
        show(first);
        // the second load asked the network again, which did not answer, and took the ad cached by the first load
        assertEquals(asList("load once:cache-a", "load once:cache-b", "load once:cache-a", "load once:cache-b",
                "show once:cache-b", "show once:cache-a"), events("cache-"));
    }

    @Test
    public void aPositionStopsLoadingAtItsShowLimit() {
        storePosition("31004", 77, "AD", new Object[]{"fill:limit-a", 1, 0, 0});
        show(load("31004"));
        load("31004");
        assertEquals(asList("loaded", "failed"), calls);
        assertEquals(asList("load fill:limit-a", "show fill:limit-a"), events("limit-"));
    }

    /** The ecpm table that a refresh brings from the server replaces the ecpm that an ad type had before. */
    @Test
    public void ecpmRefreshReplacesTheEcpmOfAnAdType() throws Exception {
        String host = SceneAdSdk.getParams().getServerHost();
        // the ecpm cache's store and key are hidden and read "", as do those of the configs stored above: it starts empty
        MultiProcessMmkv.getMmkv("").removeValueForKey("");
        for (String ecpm : new String[]{"10", "20"}) {
            // the answer's hidden key reads "" and holds the table
            MockWebServer server = LocalServer.answering("{\"\":\"{\\\"seriesEcpmList\\\":[{\\\"adType\\\":2,\\\"ecpm\\\":\\\""
                    + ecpm + "\\\"}]}\"}");
            SceneAdSdk.getParams().setServerHost(server.url("/").toString());
            EcpmManager.getInstance().refreshConfig();
            await(() -> new BigDecimal(ecpm).equals(EcpmManager.getInstance().getEcpm(2, "GDT", "101")));
            SceneAdSdk.getParams().setServerHost(host);
            server.shutdown();
            assertEquals(new BigDecimal(ecpm), EcpmManager.getInstance().getEcpm(2, "GDT", "101"));
        }
    }

    /** The ecpm lists that loaders' prices come from sort one way across networks, code ids and ad types. */
    @Test
    public void ecpmEntriesOfDifferentKeysCompareOneWay() {
        EcpmResponse.AdIdEcpm gdt = new EcpmResponse.AdIdEcpm();
        gdt.adPlatform = "GDT";
        gdt.codeId = "101";
        EcpmResponse.AdIdEcpm csj = new EcpmResponse.AdIdEcpm();
        csj.adPlatform = "CSJ";
        csj.codeId = "101";
        assertEquals(-Integer.signum(gdt.compareTo(csj)), Integer.signum(csj.compareTo(gdt)));
        csj.adPlatform = "GDT";
        csj.codeId = "102";
        assertEquals(-Integer.signum(gdt.compareTo(csj)), Integer.signum(csj.compareTo(gdt)));

        EcpmResponse.SeriesEcpm splash = new EcpmResponse.SeriesEcpm();
        splash.adType = 6;
        EcpmResponse.SeriesEcpm feed = new EcpmResponse.SeriesEcpm();
        feed.adType = 2;
        assertEquals(-Integer.signum(splash.compareTo(feed)), Integer.signum(feed.compareTo(splash)));
    }
}
