/** Stand-in for the Mintegral ad SDK's MBridgeIds (not served by any registry). */
package com.mbridge.msdk.out;

public class MBridgeIds {
}
