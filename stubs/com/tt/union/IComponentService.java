/** Stand-in for the scene SDK's component service interface com.tt.union.IComponentService (not served by any registry). */
package com.tt.union;

import android.app.Application;

public interface IComponentService {
    interface IAutoStartHandler {}

    interface IShownCountHandler {}

    interface ITimeTaskHandler {}

    interface ITestHandler {}

    String getVersion();
    void init(Application context, String appId, String appKey, boolean size, int sourceType);
    void init(Application context, String appId, String content, String appDirName, boolean corePluginUpdateEnable, int maxCheckTimes);
    void registerCallbacks(Application builtInWebViewEnable);
    Application getApplication();
    boolean isInitialized();
    boolean isDoubleDelayInitTime();
    void setIsDoubleDelayInitTime(boolean isDoubleDelayInitTime);
    boolean isDoubleIntervalWhenWallpaperServiceAlive();
    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDoubleIntervalWhenWallpaperServiceAlive);
    void setAutoStartHandler(IAutoStartHandler autoStartHandler);
    void setLogcatEnabled(boolean enabled);
    boolean isLogcatEnabled();
    void setWriteLogFile(boolean saveToFile);
    boolean canWriteLogFile();
    void updateTestMode(boolean isTestModule);
    boolean isTestMode();
    void setForegroundEnable(boolean foregroundEnable);
    void setRandomUrlEnable(boolean randomUrlEnable);
    void setNewSceneOSEnable(boolean newSceneOSEnable);
    boolean isNewSceneOSEnable();
    void setOAEnabled(boolean useOA);
    boolean isOAEnabled();
    void setShownCountHandler(IShownCountHandler shownCountHandler);
    void setWallpaperServiceName(String wallpaperServiceName);
    String getWallpaperServiceName();
    void setSysShowSplashAd(boolean showSplashAd);
    boolean isSysShowSplashAd();
    void setSysShowFlowAD(boolean isSysShowFlowAD);
    boolean isSysShowFlowAD();
    void setSysCloseOldStyle(boolean isSysCloseOldStyle);
    boolean isSysCloseOldStyle();
    void setUnlockOldStyle(boolean unlockOldStyle);
    void setContentId(String contentId);
    String getContentId();
    void testPageResultReport();
    void useCustomLockScreenStyle();
    void setIsInstallGuideEnable(boolean isInstallGuideEnable);
    void setTimeTaskHandler(ITimeTaskHandler timeTaskHandler);
    void setIsHalfTimes(boolean value);
    boolean isIsHalfTimes();
    void setTestHandler(ITestHandler testModeHandler);
    void requestConfigBySceneSdk();
    void requestConfigForce(int toIndex);
}
