/** Stand-in for the Umeng push SDK's JUTrack (not in any served push aar): its debug switch. */
package com.umeng.message.common.impl;

public class JUTrack {
    public static boolean DEBUG;
}
