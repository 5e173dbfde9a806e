/*
 * Implements the ad SDK's pre-logout hook by logging one decoded message.
 */
package com.lorvaria.cleaner.scenead

import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint
import unnamed.Logger2
import unnamed.StringDecoder

class BeforeLogoutHint :  IBeforeLogoutHint{
    override fun run() {
        Logger2.logMessage(StringDecoder.decode(""))
    }
}
