/** Stand-in for the Umeng push SDK's PushAgent (the served push aar lacks the JUTrack/UPushAdApi the code also needs): no push service. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setResourcePackageName(String packageName) {
    }
}
