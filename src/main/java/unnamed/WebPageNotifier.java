/*
 * Static flags that send one web-page message the first time both the page and the SDK are marked
 * ready, whichever is marked first. reset clears all three flags so the message can be sent again.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 当页面和SDK都已准备完毕时（分别通过 {@link #setPageReady(boolean)} 和
 * {@link #setSdkReady(boolean)} 设置），只发送一次网页消息。
 */
public class WebPageNotifier {

    /**
     * 页面已经准备完毕
     */
    private static boolean pageReady;

    private static boolean sdkReady;

    private static boolean messageSent;

    public static void reset() {
        pageReady = false;
        sdkReady = false;
        messageSent = false;
    }

    /**
     * Setting a flag back to false later sends nothing; messageSent stays true until reset is
     * called.
     */
    public static void setSdkReady(boolean sdkReady) {
        WebPageNotifier.sdkReady = sdkReady;

        if (pageReady && sdkReady && !messageSent) {
            SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), "");
            messageSent = true;
        }
    }

    public static void setPageReady(boolean pageReady) {
        WebPageNotifier.pageReady = pageReady;

        if (pageReady && sdkReady && !messageSent) {
            SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), "");
            messageSent = true;
        }
    }
}
