/** Stand-in for the risk-control SDK's IDParams (not served by any registry): the device ids the host hands to the engine. */
package com.sdk.engine;

import java.util.List;

public abstract class IDParams {
    public abstract List<String> getIDList();

    public abstract String getOaid();
}
