/** Stand-in for the nfgame H5 game SDK's AppUserInfo (not served by any registry). */
package com.nfgame.opensdk;

public class AppUserInfo {
}
