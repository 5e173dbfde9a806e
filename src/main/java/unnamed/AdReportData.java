/*
 * Plain data holder for one ad report: identifiers, app and network names, bid and waterfall
 * lists, per-event status strings, bid results, error details and flags. Most string fields start
 * at NONE_ID or UNDEFINED_ID rather than null, so a reader can tell an unset value from a missing
 * object. Fields are public and mutable, with no validation or copying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdReportData {
    /**
     * Sentinel default for loadStatus and reportType; it is distinct from NONE_ID, so a check
     * against one sentinel does not match the other.
     */
    public static final String UNDEFINED_ID = "-2";
    public static final String NONE_ID = "-1";

    public String requestId;
    public String ritId;
    public String ritName;
    public String appId;
    public String appName;
    public String platformName;
    /**
     * Numeric-looking values such as timeoutMs and cacheSize are kept as strings so they can share
     * the NONE_ID default.
     */
    public String timeoutMs = NONE_ID;
    public String cacheSize = NONE_ID;

    public ArrayList<HashMap<String, Object>> bidList;
    public ArrayList<HashMap<String, Object>> waterfallList;
    public ArrayList<String> tagList;

    public ArrayList<HashMap<String, String>> networkDetails;

    /**
     * loadStatus alone among the status fields starts at UNDEFINED_ID; the other seven start at
     * NONE_ID.
     */
    public String loadStatus = UNDEFINED_ID;
    public String showStatus = NONE_ID;
    public String clickStatus = NONE_ID;
    public String closeStatus = NONE_ID;
    public String rewardStatus = NONE_ID;
    public String completeStatus = NONE_ID;
    public String skipStatus = NONE_ID;
    public String cacheStatus = NONE_ID;

    public String bidPrice = NONE_ID;
    public String bidResult = NONE_ID;
    public String bidToken = NONE_ID;
    /**
     * An int field cannot hold the string sentinels, so it defaults to -1, the same digits as
     * NONE_ID.
     */
    public int priority = -1;

    public String networkErrorCode = NONE_ID;
    public String networkErrorMsg = NONE_ID;
    public String reportType = UNDEFINED_ID;
    public String winPrice = NONE_ID;
    public String lossReason = NONE_ID;
    public String errorDetail;

    public String adType = NONE_ID;
    public int errorCode;
    /**
     * Defaults to -2, the same number as UNDEFINED_ID, whereas priority uses -1.
     */
    public int sortIndex = -2;
    /**
     * Boxed Boolean flags default to null, so unboxing one that was never set throws
     * NullPointerException.
     */
    public Boolean isSuccess;
    public Boolean isClicked;
    public Boolean isCached;

    public HashMap<String, Object> extraParams;
    public HashMap<String, Object> mediaExtras;
    public String sdkVersion = NONE_ID;
    public String placementId = NONE_ID;
    public String appKey = NONE_ID;
    public String adUnitId = NONE_ID;
    public String adUnitName = NONE_ID;

    public String sdkName = NONE_ID;
    public Boolean isBidding;
    public Boolean isVideoAd;
    public Boolean hasReward;
}
