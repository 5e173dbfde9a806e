/** Stand-in for the Umeng union ad SDK's UMNativeAD (not served by any registry; never loaded). */
package com.umeng.union;

public interface UMNativeAD {
}
