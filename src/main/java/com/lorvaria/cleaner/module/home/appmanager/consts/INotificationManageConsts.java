/*
 * Holds constants for notification management in the app manager. The nested PACKAGENAME interface
 * exposes a shared list of 23 package-name strings, each decoded once when that interface is first
 * initialised.
 */
package com.lorvaria.cleaner.module.home.appmanager.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

public interface INotificationManageConsts {
    interface ConstsMarker {
    }


    interface PACKAGENAME {
        /**
         * As an interface field, the list reference is public, static and final, but the ArrayList
         * itself can still be changed, and any change is seen by every caller. The anonymous
         * subclass's initializer adds the entries in the order listed, without filtering
         * duplicates.
         */
        ArrayList<String> packageNames = new ArrayList<String>() {{
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }};
    }


}
