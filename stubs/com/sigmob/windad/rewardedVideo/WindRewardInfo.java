/** Stand-in for the Sigmob ad SDK's WindRewardInfo (not served by any registry). */
package com.sigmob.windad.rewardedVideo;

public interface WindRewardInfo {
    boolean isComplete();
}
