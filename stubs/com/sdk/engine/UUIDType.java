/** Stand-in for the risk-control SDK's UUIDType annotation (not served by any registry). */
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
