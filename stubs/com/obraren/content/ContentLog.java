/** Stand-in for the content (看点) module's ContentLog (the module is not in this tree nor on a registry): prints the error. */
package com.obraren.content;

public final class ContentLog {
    public static void developE(Throwable e) {
        e.printStackTrace();
    }
}
