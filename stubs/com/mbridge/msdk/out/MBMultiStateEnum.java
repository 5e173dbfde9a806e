/** Stand-in for the Mintegral ad SDK's MBMultiStateEnum (not served by any registry). */
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
