/*
 * Holds the settings for one ad request and assembles them through the nested Builder. Callers
 * chain Builder setters and then call build. build makes a fresh config, copies the builder's
 * values into it through the static two-argument setters, passes the debug flag to DebugFlags and
 * DebugLog2, and fills an empty description from the deeplink. Afterwards the config is read
 * through its getters, though setLayoutIndex, setExtra and setCallbackInstance can still change
 * layoutType, extra and callback. Builder and config start from different defaults, so a field
 * that build copies takes the builder's default, not the config constructor's.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * Mutable holder whose private fields are written by static setters that take the target instance
 * first. Nothing here validates, copies or freezes a value: strings, classes, lists, callbacks and
 * extra objects are all kept by reference exactly as given, nulls included.
 */
public class AdRequestConfig {

    /**
     * Left null by the constructor; build copies the builder's value, which is also null unless
     * Builder.setIconUrl was called.
     */
    private String iconUrl;
    private String actionText;
    private String deeplink;
    private String title;
    /**
     * False on a bare config and on a built one unless Builder.setAutoDismiss(true) was called,
     * since neither constructor sets it.
     */
    private boolean autoDismiss;
    private String adUnitId;

    /**
     * The NonNull annotation is not enforced: neither constructor assigns it, so it stays null
     * unless Builder.setTargetClass or the static setTargetClass stored a class.
     */
    @NonNull
    private Class<?> targetClass;

    /**
     * Written by build from the builder and by setCallbackInstance afterwards; whichever write
     * came last is what getCallback returns.
     */
    private AdCallback callback;
    private String adTag;
    private String videoUrl;
    /**
     * Stored for getDebugMode; build also forwards the builder's value to DebugFlags and
     * DebugLog2, which the static setDebugMode alone does not do.
     */
    private boolean debugMode;
    private String sourceKey;
    private Object extra;
    private String appName;
    /**
     * Reads 0 on a bare new AdRequestConfig() because the constructor skips it, but 1 on a built
     * config unless Builder.setPriority changed it, since the Builder starts at 1.
     */
    private int priority;
    /**
     * Holds the very list the Builder was given, so later changes to that list show through
     * getActivityClasses; null if it was never set.
     */
    private List<Class<?>> activityClasses;
    private boolean closeable;
    /**
     * Starts as the literal empty string, but the annotation is only a marker: passing null to
     * Builder.setPlaceholder or the static setter stores null here.
     */
    @NonNull
    private String placeholder;
    private String channelName;
    /**
     * False on a bare config, true on a built one by default, because the Builder constructor sets
     * it to true.
     */
    private boolean autoClose;
    /**
     * After build this may hold the deeplink instead of the builder's description, see the
     * fallback in build.
     */
    private String description;
    private String imageUrl;
    private NotificationConfig notificationConfig;
    private ActivityPredicate adSource;
    /**
     * Zero by default in both constructors; no setter checks the range, so a negative count is
     * stored as is.
     */
    private int maxRetry;
    private String packageName;
    private String cacheKey;
    private String requestId;
    private boolean forceRefresh;
    /**
     * Same as targetClass: annotated NonNull but left null until a setter stores a class.
     */
    @NonNull
    private Class<?> activityClass;
    /**
     * Written by three routes: build through the static setLayoutType, the instance
     * setLayoutIndex, and that static setter called directly. Defaults to 0.
     */
    private int layoutType;
    private String posId;
    private String adLabel;
    private String channelId;
    private String userId;
    private String slotId;
    private String clickUrl;
    private String protocolUrl;
    private String sceneId;
    private String scene;
    private boolean skipEnabled;
    private String reportUrl;
    private String sdkVersion;
    private String appKey;
    private NotificationItem loader;
    private String trackId;

    /**
     * authToken, appKey, sdkVersion, trackId and shareText get their values only from this class's
     * constructor; the Builder has no field for them and build leaves them as constructed.
     */
    private String authToken;

    private String shareText;

    /**
     * Gives most String fields a non-null start, either a literal or a StringDecoder.decode
     * result, so their getters return a value on a bare config. Fields it skips keep Java
     * defaults: title, iconUrl, channelId, channelName, posId, sourceKey and the object fields are
     * null, while priority, layoutType, autoDismiss, autoClose, forceRefresh and debugMode are 0
     * or false.
     */
    public AdRequestConfig() {
        this.deeplink = "";
        this.protocolUrl = StringDecoder.decode("");
        this.appName = "";
        this.slotId = "";
        this.cacheKey = "";
        this.adLabel = "";
        this.maxRetry = 0;
        this.userId = "";
        this.requestId = "";
        this.adUnitId = "";
        this.scene = "";
        this.actionText = "";
        this.reportUrl = "";
        this.clickUrl = "";
        this.imageUrl = "";
        this.videoUrl = StringDecoder.decode("");
        this.packageName = StringDecoder.decode("");
        this.description = "";
        this.adTag = StringDecoder.decode("");
        this.sceneId = StringDecoder.decode("");
        this.placeholder = "";
        this.skipEnabled = false;
        this.closeable = false;
        this.authToken = StringDecoder.decode("");
        this.appKey = StringDecoder.decode("");
        this.sdkVersion = StringDecoder.decode("");
        this.trackId = StringDecoder.decode("");
        this.shareText = StringDecoder.decode("");
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean getSkipEnabled() {
        return this.skipEnabled;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    /**
     * Returns whichever object the last setExtra call stored, in either overload, typed only as
     * Object, so callers must cast it themselves.
     */
    public Object getExtra() {
        return this.extra;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public AdCallback getCallback() {
        return this.callback;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getActionText() {
        return this.actionText;
    }

    /**
     * Null unless the Builder or the static setAdSource stored a predicate.
     */
    public ActivityPredicate getAdSource() {
        return this.adSource;
    }

    /**
     * Returns the builder's list instance itself, or null if setActivityClasses was never called.
     */
    public List<Class<?>> getActivityClasses() {
        return this.activityClasses;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Example: Builder.newBuilder().build().getPriority() gives 1, while new
     * AdRequestConfig().getPriority() gives 0.
     */
    public int getPriority() {
        return this.priority;
    }

    public String getScene() {
        return this.scene;
    }

    /**
     * May return null despite the field annotation when no activity class was set.
     */
    public Class<?> getActivityClass() {
        return this.activityClass;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    /**
     * Instance route to the same layoutType field as the static setLayoutType, usable after build
     * to change the layout choice on an existing config.
     */
    public void setLayoutIndex(int index) {
        this.layoutType = index;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public boolean getDebugMode() {
        return this.debugMode;
    }

    public String getAdLabel() {
        return this.adLabel;
    }

    public boolean getAutoDismiss() {
        return this.autoDismiss;
    }

    public boolean getForceRefresh() {
        return this.forceRefresh;
    }

    public boolean getAutoClose() {
        return this.autoClose;
    }

    /**
     * Same field as the static setExtra(instance, extra); this one returns nothing and replaces
     * the reference held since build.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Replaces the callback chosen at build time; the static setCallback writes the same field.
     */
    public void setCallbackInstance(AdCallback callbackInstance) {
        this.callback = callbackInstance;
    }

    public boolean getCloseable() {
        return this.closeable;
    }

    public String getReportUrl() {
        return this.reportUrl;
    }

    public String getProtocolUrl() {
        return this.protocolUrl;
    }

    public String getSourceKey() {
        return this.sourceKey;
    }

    public String getPosId() {
        return this.posId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getAdTag() {
        return this.adTag;
    }

    /**
     * May return null, as targetClass has no default in either constructor.
     */
    public Class<?> getTargetClass() {
        return this.targetClass;
    }

    public String getTrackId() {
        return this.trackId;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public String getShareText() {
        return this.shareText;
    }

    /**
     * The empty-string default holds unless null was passed through a placeholder setter, which
     * this getter then returns despite its annotation.
     */
    @NonNull
    public String getPlaceholder() {
        return this.placeholder;
    }

    public NotificationConfig getNotificationConfig() {
        return this.notificationConfig;
    }

    /**
     * On a built config this equals the deeplink whenever the builder's description was null or
     * empty.
     */
    public String getDescription() {
        return this.description;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Also the source of the description fallback in build.
     */
    public String getDeeplink() {
        return this.deeplink;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public NotificationItem getLoader() {
        return this.loader;
    }

    /**
     * Each static setter stores the value straight into the given instance's private field and
     * returns that same value unchanged, so the call can also sit inside an expression. build
     * calls one per field; none checks null or ranges, and a null instance throws
     * NullPointerException.
     */
    public static String setSlotId(AdRequestConfig instance, String slotId) {
        instance.slotId = slotId;
        return slotId;
    }

    public static String setAdLabel(AdRequestConfig instance, String adLabel) {
        instance.adLabel = adLabel;
        return adLabel;
    }

    public static String setCacheKey(AdRequestConfig instance, String cacheKey) {
        instance.cacheKey = cacheKey;
        return cacheKey;
    }

    public static String setUserId(AdRequestConfig instance, String userId) {
        instance.userId = userId;
        return userId;
    }

    public static String setScene(AdRequestConfig instance, String scene) {
        instance.scene = scene;
        return scene;
    }

    public static String setPackageName(AdRequestConfig instance, String packageName) {
        instance.packageName = packageName;
        return packageName;
    }

    public static String setAdTag(AdRequestConfig instance, String adTag) {
        instance.adTag = adTag;
        return adTag;
    }

    public static String setDescription(AdRequestConfig instance, String description) {
        instance.description = description;
        return description;
    }

    public static String setActionText(AdRequestConfig instance, String actionText) {
        instance.actionText = actionText;
        return actionText;
    }

    public static String setAdUnitId(AdRequestConfig instance, String adUnitId) {
        instance.adUnitId = adUnitId;
        return adUnitId;
    }

    public static String setAppName(AdRequestConfig instance, String appName) {
        instance.appName = appName;
        return appName;
    }

    /**
     * No bounds check: 0, negative or very large values are stored as given.
     */
    public static int setMaxRetry(AdRequestConfig instance, int maxRetry) {
        instance.maxRetry = maxRetry;
        return maxRetry;
    }

    public static String setImageUrl(AdRequestConfig instance, String imageUrl) {
        instance.imageUrl = imageUrl;
        return imageUrl;
    }

    public static boolean setAutoDismiss(AdRequestConfig instance, boolean autoDismiss) {
        instance.autoDismiss = autoDismiss;
        return autoDismiss;
    }

    public static int setPriority(AdRequestConfig instance, int priority) {
        instance.priority = priority;
        return priority;
    }

    public static NotificationConfig setNotificationConfig(AdRequestConfig instance, NotificationConfig notificationConfig) {
        instance.notificationConfig = notificationConfig;
        return notificationConfig;
    }

    public static boolean setAutoClose(AdRequestConfig instance, boolean autoClose) {
        instance.autoClose = autoClose;
        return autoClose;
    }

    public static NotificationItem setLoader(AdRequestConfig instance, NotificationItem loader) {
        instance.loader = loader;
        return loader;
    }

    public static String setIconUrl(AdRequestConfig instance, String iconUrl) {
        instance.iconUrl = iconUrl;
        return iconUrl;
    }

    /**
     * Takes a raw Class, so any class object or null is stored; the field's NonNull annotation is
     * not checked here.
     */
    public static Class setActivityClass(AdRequestConfig instance, Class activityClass) {
        instance.activityClass = activityClass;
        return activityClass;
    }

    public static boolean setForceRefresh(AdRequestConfig instance, boolean forceRefresh) {
        instance.forceRefresh = forceRefresh;
        return forceRefresh;
    }

    public static String setTitle(AdRequestConfig instance, String title) {
        instance.title = title;
        return title;
    }

    public static AdCallback setCallback(AdRequestConfig instance, AdCallback callback) {
        instance.callback = callback;
        return callback;
    }

    public static Class setTargetClass(AdRequestConfig instance, Class targetClass) {
        instance.targetClass = targetClass;
        return targetClass;
    }

    /**
     * Null passes straight through to the annotated field.
     */
    public static String setPlaceholder(AdRequestConfig instance, String placeholder) {
        instance.placeholder = placeholder;
        return placeholder;
    }

    public static String setDeeplink(AdRequestConfig instance, String deeplink) {
        instance.deeplink = deeplink;
        return deeplink;
    }

    /**
     * Writes the same field as the instance method setLayoutIndex; build uses this one.
     */
    public static int setLayoutType(AdRequestConfig instance, int layoutType) {
        instance.layoutType = layoutType;
        return layoutType;
    }

    /**
     * Raw List assigned into a List<Class<?>> field without checking elements, and the caller's
     * list object itself is kept.
     */
    public static List setActivityClasses(AdRequestConfig instance, List activityClasses) {
        instance.activityClasses = activityClasses;
        return activityClasses;
    }

    /**
     * Static twin of the instance setExtra; both write the same field.
     */
    public static Object setExtra(AdRequestConfig instance, Object extra) {
        instance.extra = extra;
        return extra;
    }

    public static String setChannelName(AdRequestConfig instance, String channelName) {
        instance.channelName = channelName;
        return channelName;
    }

    public static String setChannelId(AdRequestConfig instance, String channelId) {
        instance.channelId = channelId;
        return channelId;
    }

    public static String setProtocolUrl(AdRequestConfig instance, String protocolUrl) {
        instance.protocolUrl = protocolUrl;
        return protocolUrl;
    }

    public static String setPosId(AdRequestConfig instance, String posId) {
        instance.posId = posId;
        return posId;
    }

    public static boolean setSkipEnabled(AdRequestConfig instance, boolean skipEnabled) {
        instance.skipEnabled = skipEnabled;
        return skipEnabled;
    }

    public static boolean setCloseable(AdRequestConfig instance, boolean closeable) {
        instance.closeable = closeable;
        return closeable;
    }

    public static ActivityPredicate setAdSource(AdRequestConfig instance, ActivityPredicate adSource) {
        instance.adSource = adSource;
        return adSource;
    }

    public static String setSceneId(AdRequestConfig instance, String sceneId) {
        instance.sceneId = sceneId;
        return sceneId;
    }

    public static String setSourceKey(AdRequestConfig instance, String sourceKey) {
        instance.sourceKey = sourceKey;
        return sourceKey;
    }

    public static String setVideoUrl(AdRequestConfig instance, String videoUrl) {
        instance.videoUrl = videoUrl;
        return videoUrl;
    }

    /**
     * Only stores the flag; unlike build it does not pass the value to DebugFlags or DebugLog2.
     */
    public static boolean setDebugMode(AdRequestConfig instance, boolean debugMode) {
        instance.debugMode = debugMode;
        return debugMode;
    }

    public static String setReportUrl(AdRequestConfig instance, String reportUrl) {
        instance.reportUrl = reportUrl;
        return reportUrl;
    }

    public static String setClickUrl(AdRequestConfig instance, String clickUrl) {
        instance.clickUrl = clickUrl;
        return clickUrl;
    }

    public static String setRequestId(AdRequestConfig instance, String requestId) {
        instance.requestId = requestId;
        return requestId;
    }

    /**
     * Chaining builder in which each setter stores one value and returns this builder. Its
     * defaults differ from the config constructor's: priority starts at 1 and autoClose at true.
     * One builder may call build more than once; each call makes a new config from the current
     * values, but objects such as extra, callbacks and the activity-class list are shared by
     * reference among those configs.
     */
    public static final class Builder {

        private String iconUrl;
        private String actionText;
        private String deeplink;
        private String adTitle;
        private String title;
        private boolean autoDismiss;
        private String adUnitId;

        @NonNull
        private Class<?> targetClass;

        private AdCallback callback;
        private String adTag;
        private boolean debugMode;
        private String sourceKey;
        private Object extra;
        private String appName;
        private int priority;
        private List<Class<?>> activityClasses;
        private boolean closeable;
        @NonNull
        private String placeholder;
        private String channelName;
        private boolean autoClose;
        private String description;
        private String imageUrl;
        private NotificationConfig notificationConfig;
        private ActivityPredicate adSource;
        private int maxRetry;
        private String packageName;
        private String cacheKey;
        private boolean forceRefresh;
        @NonNull
        private Class<?> activityClass;
        private int layoutType;
        private String posId;
        private String adLabel;
        private String channelId;
        private String userId;
        private String slotId;
        private String clickUrl;
        private String protocolUrl;
        private String sceneId;
        private String scene;
        private boolean skipEnabled;
        private String reportUrl;
        private String videoUrl;
        private NotificationItem loader;

        /**
         * Same as new Builder(); each call yields an independent builder with fresh defaults.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Fields not set here keep Java defaults: title, iconUrl, callback, targetClass,
         * activityClass, extra, activityClasses, channelName, channelId, posId, sourceKey,
         * notificationConfig, loader and adSource are null, while layoutType, autoDismiss,
         * forceRefresh and debugMode are 0 or false.
         */
        public Builder() {
            this.adUnitId = "";
            // Because of this, a built config reports priority 1 unless setPriority is called,
            // while a bare config reports 0.
            this.priority = 1;
            this.deeplink = "";
            this.appName = "";
            this.slotId = "";
            this.cacheKey = "";
            this.adLabel = "";
            this.maxRetry = 0;
            this.userId = "";
            this.requestId = "";
            this.scene = "";
            this.actionText = "";
            this.reportUrl = "";
            this.clickUrl = "";
            this.imageUrl = "";
            this.videoUrl = StringDecoder.decode("");
            this.packageName = StringDecoder.decode("");
            this.description = "";
            this.adTag = StringDecoder.decode("");
            this.sceneId = StringDecoder.decode("");
            this.adTitle = StringDecoder.decode("");
            // Built configs close automatically unless setAutoClose(false) is called, whereas a
            // bare config starts with false.
            this.autoClose = true;
            this.placeholder = "";
            this.skipEnabled = false;
            this.closeable = false;
            this.protocolUrl = StringDecoder.decode("");
        }

        public Builder setSkipEnabled(boolean skipEnabled) {
            this.skipEnabled = skipEnabled;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        /**
         * The flag reaches DebugFlags and DebugLog2 only when build runs, not at this call.
         */
        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Any int is accepted, with no range check.
         */
        public Builder setMaxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Creates a new config on each call and copies values through the static setters. Each
         * copy writes its own field, so their order among themselves does not matter, with one
         * exception: the description fallback must run after the plain setDescription copy, or
         * that copy would overwrite the deeplink with the empty description.
         */
        public AdRequestConfig build() {
            AdRequestConfig config = new AdRequestConfig();
            AdRequestConfig.setAdLabel(config, this.adLabel);
            AdRequestConfig.setUserId(config, this.userId);
            AdRequestConfig.setImageUrl(config, this.imageUrl);
            AdRequestConfig.setDeeplink(config, this.deeplink);
            AdRequestConfig.setSceneId(config, this.sceneId);
            AdRequestConfig.setVideoUrl(config, this.videoUrl);
            AdRequestConfig.setReportUrl(config, this.reportUrl);
            AdRequestConfig.setClickUrl(config, this.clickUrl);
            AdRequestConfig.setProtocolUrl(config, this.protocolUrl);
            AdRequestConfig.setRequestId(config, this.requestId);
            AdRequestConfig.setCacheKey(config, this.cacheKey);
            AdRequestConfig.setScene(config, this.scene);
            AdRequestConfig.setAdTag(config, this.adTag);
            AdRequestConfig.setPackageName(config, this.packageName);
            AdRequestConfig.setDescription(config, this.description);
            AdRequestConfig.setActionText(config, this.actionText);
            AdRequestConfig.setSlotId(config, this.slotId);
            AdRequestConfig.setAdUnitId(config, this.adUnitId);
            AdRequestConfig.setAppName(config, this.appName);
            AdRequestConfig.setMaxRetry(config, this.maxRetry);
            AdRequestConfig.setAutoDismiss(config, this.autoDismiss);
            AdRequestConfig.setPriority(config, this.priority);
            AdRequestConfig.setNotificationConfig(config, this.notificationConfig);
            AdRequestConfig.setLoader(config, this.loader);
            AdRequestConfig.setAutoClose(config, this.autoClose);
            AdRequestConfig.setIconUrl(config, this.iconUrl);
            AdRequestConfig.setTitle(config, this.title);
            AdRequestConfig.setForceRefresh(config, this.forceRefresh);
            AdRequestConfig.setCallback(config, this.callback);
            AdRequestConfig.setTargetClass(config, this.targetClass);
            AdRequestConfig.setActivityClass(config, this.activityClass);
            AdRequestConfig.setPlaceholder(config, this.placeholder);
            AdRequestConfig.setLayoutType(config, this.layoutType);
            AdRequestConfig.setExtra(config, this.extra);
            AdRequestConfig.setActivityClasses(config, this.activityClasses);
            AdRequestConfig.setChannelName(config, this.channelName);
            AdRequestConfig.setChannelId(config, this.channelId);
            AdRequestConfig.setSkipEnabled(config, this.skipEnabled);
            AdRequestConfig.setCloseable(config, this.closeable);
            AdRequestConfig.setAdSource(config, this.adSource);
            AdRequestConfig.setPosId(config, this.posId);
            AdRequestConfig.setSourceKey(config, this.sourceKey);
            AdRequestConfig.setDebugMode(config, this.debugMode);
            // Every build passes this builder's debugMode to both classes, so building with false
            // after an earlier build with true passes false to them.
            DebugFlags.setEnabled(this.debugMode);
            DebugLog2.setEnabled(this.debugMode);
            // Without a description, the deeplink is used in its place.
            if (TextUtils.isEmpty(this.description)) {
                // TextUtils.isEmpty treats null and empty alike. Example: description left at its
                // default empty literal and deeplink "abc" give getDescription() "abc"; if the
                // deeplink is also null, the description becomes null.
                AdRequestConfig.setDescription(config, this.deeplink);
            }
            return config;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setCloseable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public Builder setAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        /**
         * Any int is accepted and replaces the default of 1.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCallback(AdCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * The annotation is not checked. The reference is stored without copying, so later changes
         * to the caller's list also change what built configs return.
         */
        public Builder setActivityClasses(@NonNull List<Class<?>> activityClasses) {
            this.activityClasses = activityClasses;
            return this;
        }

        public Builder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        /**
         * Nothing here rejects null, and build copies whatever is held.
         */
        public Builder setActivityClass(@NonNull Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Builder setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        /**
         * Pass false to override the builder's default of true.
         */
        public Builder setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public Builder setLoader(NotificationItem loader) {
            this.loader = loader;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Nothing here rejects null; the config's NonNull field then holds null.
         */
        public Builder setTargetClass(@NonNull Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * Read only when build runs, so calling this before or after setDescription makes no
         * difference to the fallback.
         */
        public Builder setDeeplink(String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        public Builder setAdTag(String adTag) {
            this.adTag = adTag;
            return this;
        }

        /**
         * A null or empty value makes build use the deeplink as the description instead.
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * The annotation is not checked; a null passes through build into the config.
         */
        public Builder setPlaceholder(@NonNull String placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public Builder setAdSource(ActivityPredicate adSource) {
            this.adSource = adSource;
            return this;
        }

        public Builder setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public Builder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder setAdLabel(String adLabel) {
            this.adLabel = adLabel;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setProtocolUrl(String protocolUrl) {
            this.protocolUrl = protocolUrl;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        /**
         * Declared after the methods but still an ordinary instance field: the Builder constructor
         * sets it to the empty literal and setRequestId overrides it.
         */
        private String requestId;
    }
}
