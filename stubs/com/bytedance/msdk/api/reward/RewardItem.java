/** Stand-in for the GroMore (CSJ mediation) ad SDK's RewardItem (not served by any registry). */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
