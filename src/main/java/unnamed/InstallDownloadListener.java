/*
 * Handles app-download callbacks for an ad loader. The first active-download callback of each
 * download run records the file path in install data built from the loader and passes that data to
 * InstallReminderManager for scanning. The downloading flag keeps further active callbacks from
 * scanning again until a failure or finish resets it.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class InstallDownloadListener implements TTAppDownloadListener {

    private boolean downloading = false;

    private InstallAppData installData;

    /**
     * With a null loader, installData stays null and the scan is skipped later.
     */
    public InstallDownloadListener(AdLoader AdLoader){
        if (AdLoader != null){
            installData = new InstallAppData();
            installData.setAdPlacement(AdLoader.getSceneAdId());
            installData.setAdResourceId(AdLoader.getPositionId());
            if (AdLoader.getSource() != null){
                installData.setAdSource(AdLoader.getSource().getSourceType());
            }
            installData.setAdType(String.valueOf(AdLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long l, long l1, String s, String s1) {
        // Progress callbacks repeat during a download, and the flag limits the scan to the first
        // one.
        if (!downloading){
            downloading = true;
            notifyDownloadStarted(s,s1);
            if (null != installData){
                installData.setFilePath(s);
                InstallReminderManager.getInstance().scan(installData);
            }
        }
    }

    @Override
    public void onDownloadPaused(long l, long l1, String s, String s1) {
    }

    @Override
    public void onDownloadFailed(long l, long l1, String s, String s1) {
        // Resets the flag so that a retried download scans again.
        downloading = false;
    }

    @Override
    public void onDownloadFinished(long l, String s, String s1) {
        notifyDownloadStarted(s, s1);
        // Resets the flag so that the next download run is scanned.
        downloading = false;
    }

    @Override
    public void onInstalled(String s, String s1) {
        LogUtils.loge(StringDecoder.decode(""), s+StringDecoder.decode("")+s1);
    }

    private void notifyDownloadStarted(String s, String s1) {
    }

}
