/*
 * Starts every loader of one ad slot together and reports a single load through the first loader,
 * in insertion order, that succeeded with a source listener. Each loader's success or error
 * callback re-runs one synchronized check, which waits while any earlier loader is still pending.
 * If all loaders report without a usable success, the parent chain's loaders are started. With no
 * parent, the last loader's ad listener gets a failure on the UI thread.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderChain {

    public String logTag = StringDecoder.decode("");

    private List<AdLoader> loaders;
    public String slotName;
    /**
     * Set once a success has been delivered, so later callbacks return without reporting again.
     */
    private boolean loaded;
    private AdLoaderChain parent;

    public AdLoaderChain(String slotName) {
        this.slotName = slotName;
    }

    /**
     * Example with loaders A, B and C: if B succeeds while A is pending, the loop returns at A.
     * When A then fails, the next call skips A and delivers B, even if C is still pending. A
     * success without a source listener is passed over like a failure.
     */
    private synchronized void dispatchLoadResult() {

        if (loaders == null) {
            return;
        }

        if (loaded) {
            return;
        }

        for (AdLoader loader : loaders) {
            if (!loader.mHasLoadResult) {
                LogUtils.logi(logTag, StringDecoder.decode("") + slotName + StringDecoder.decode(""));
                return;
            }

            if (loader.loadSucceed) {
                try {
                    if (loader.getSourceListener() != null) {
                        loaded = true;
                        LogUtils.logi(logTag, StringDecoder.decode("") + slotName + StringDecoder.decode("") + loader.getPositionId());
                        loader.getSourceListener().onAdLoaded();
                        return;
                    }
                } catch (Exception e) {
                    // The exception class, message and stack are recorded as a load failure after
                    // a 6000 ms delay on a worker thread, and the exception is then rethrown.
                    // Because loaded is already true, the chain does not move on.
                    ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                        try {
                            StringBuilder sb = new StringBuilder();
                            sb.append(StringDecoder.decode(""));
                            sb.append(e.getClass().getName());
                            sb.append(e.getMessage());

                            for (StackTraceElement s : e.getStackTrace()) {
                                sb.append(StringDecoder.decode(""));
                                sb.append(s.toString());
                            }
                            loader.loadFailStat(sb.toString());
                        } catch (Exception e2) {

                        }
                    }, 60 * 100);
                    throw e;
                }
            }
        }

        // Reached only when every loader has a result and none was delivered.
        advanceToNext();
    }

    private AdLoader getLastLoader() {
        if (loaders != null) {
            return loaders.get(loaders.size() - 1);
        }
        return null;
    }

    private void notifyAdFailed() {
        AdLoader adLoader = getLastLoader();
        if (adLoader != null) {
            IAdListener adListener = adLoader.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    public void advanceToNext() {
        if (parent != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + slotName);
            parent.loadAll();
        } else {
            LogUtils.logi(logTag, StringDecoder.decode("") + slotName);
            ThreadUtils.runInUIThread(() -> {
                notifyAdFailed();
            });
        }
    }

    public void addLoader(AdLoader adLoader) {
        if (loaders == null) {
            loaders = new ArrayList<>();
        }
        loaders.add(adLoader);
    }

    /**
     * Releases the whole parent line first. Afterwards loadAll and the result check return at
     * once, because loaders is null.
     */
    public void release() {
        if (parent != null) {
            parent.release();
        }
        loaders = null;
    }

    public void loadAll() {
        if (loaders == null) {
            return;
        }
        for (AdLoader loader : loaders) {
            loader.load();
        }
    }

    public void onLoaderLoaded(AdLoader adLoader) {
        dispatchLoadResult();
    }

    public void onLoaderError(AdLoader adLoader) {
        dispatchLoadResult();
    }

    public void setParent(AdLoaderChain parent) {
        this.parent = parent;
    }

}
