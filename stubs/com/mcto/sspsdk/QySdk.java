/** Stand-in for the iQiyi ad SDK's QySdk (not served by any registry): hands out the no-fill ad client. */
package com.mcto.sspsdk;

public class QySdk {
    private static final QyClient CLIENT = new QyClient();

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
