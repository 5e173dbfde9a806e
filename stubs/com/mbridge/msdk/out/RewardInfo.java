/** Stand-in for the Mintegral ad SDK's RewardInfo (not served by any registry). */
package com.mbridge.msdk.out;

public interface RewardInfo {
    boolean isCompleteView();
}
