/** Stand-in for the Mintegral ad SDK's MBBidNativeHandler (not served by any registry): no campaign ever comes to register. */
package com.mbridge.msdk.out;

public class MBBidNativeHandler extends MBNativeHandler {
}
