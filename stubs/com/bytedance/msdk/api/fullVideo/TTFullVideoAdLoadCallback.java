/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTFullVideoAdLoadCallback (not served by any registry). */
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
    void onFullVideoAdLoad();

    void onFullVideoCached();

    void onFullVideoLoadFail(AdError error);
}
