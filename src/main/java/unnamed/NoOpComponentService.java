/*
 * Implements IComponentService without doing anything. Every setter, both init overloads and the
 * request methods have empty bodies. Every boolean query returns false, and the object queries
 * (version, application, wallpaper service name, content id) return null. Nothing is stored, so a
 * value passed to a setter never shows up in the matching getter: setLogcatEnabled(true) followed
 * by isLogcatEnabled() still gives false.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

/**
 * IComponentService 空实现
 */
public class NoOpComponentService implements IComponentService {
    @Override
    public String getVersion() {
        // Null rather than a version string, so callers reading it must handle a missing value.
        return null;
    }

    /**
     * This init overload ignores every argument and leaves isInitialized() false.
     */
    @Override
    public void init(Application context, String appId, String appKey, boolean size, int sourceType) {

    }

    /**
     * The second init overload also ignores its arguments and records nothing.
     */
    @Override
    public void init(Application context, String appId, String content, String appDirName, boolean corePluginUpdateEnable, int maxCheckTimes) {

    }

    @Override
    public void registerCallbacks(Application builtInWebViewEnable) {

    }

    @Override
    public Application getApplication() {
        // Always null, because neither init overload keeps the Application it is given.
        return null;
    }

    @Override
    public boolean isInitialized() {
        // Always false, since no init call changes any state here.
        return false;
    }

    @Override
    public boolean isDoubleDelayInitTime() {return false;}

    @Override
    public void setIsDoubleDelayInitTime(boolean isDoubleDelayInitTime) {}

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDoubleIntervalWhenWallpaperServiceAlive) {

    }

    /**
     * The handler is dropped, so it is never called.
     */
    @Override
    public void setAutoStartHandler(IAutoStartHandler autoStartHandler) {

    }

    @Override
    public void setLogcatEnabled(boolean enabled) {
    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public void setWriteLogFile(boolean saveToFile) {

    }

    /**
     * False even after setWriteLogFile(true), because that setter stores nothing.
     */
    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    @Override
    public void updateTestMode(boolean isTestModule) {

    }

    /**
     * False even after updateTestMode(true).
     */
    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void setForegroundEnable(boolean foregroundEnable) {

    }

    @Override
    public void setRandomUrlEnable(boolean randomUrlEnable) {

    }

    @Override
    public void setNewSceneOSEnable(boolean newSceneOSEnable) {

    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setOAEnabled(boolean useOA) {

    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    @Override
    public void setShownCountHandler(IShownCountHandler shownCountHandler) {

    }

    @Override
    public void setWallpaperServiceName(String wallpaperServiceName) {

    }

    @Override
    public String getWallpaperServiceName() {
        // Null even after setWallpaperServiceName, because the name is not kept.
        return null;
    }

    @Override
    public void setSysShowSplashAd(boolean showSplashAd) {

    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setSysShowFlowAD(boolean isSysShowFlowAD) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public void setSysCloseOldStyle(boolean isSysCloseOldStyle) {

    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public void setUnlockOldStyle(boolean unlockOldStyle) {

    }

    @Override
    public void setContentId(String contentId) {

    }

    @Override
    public String getContentId() {
        // Null even after setContentId, because the id is not kept.
        return null;
    }

    @Override
    public void testPageResultReport() {

    }

    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public void setIsInstallGuideEnable(boolean isInstallGuideEnable) {

    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler timeTaskHandler) {

    }
    @Override
    public void setIsHalfTimes(boolean value) {

    }

    @Override
    public boolean isIsHalfTimes() {
        // False no matter what setIsHalfTimes was passed.
        return false;
    }

    /**
     * 设置测试处理类
     */
    @Override
    public void setTestHandler(ITestHandler testModeHandler) {

    }

    /**
     * Makes no config request at all.
     */
    @Override
    public void requestConfigBySceneSdk() {

    }

    /**
     * toIndex is ignored and no config request is made.
     */
    @Override
    public void requestConfigForce(int toIndex) {

    }
}
