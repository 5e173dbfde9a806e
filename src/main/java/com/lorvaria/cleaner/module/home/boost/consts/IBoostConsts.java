/*
 * Groups the boost feature's constants into nested interfaces: decoded text labels, integer codes,
 * mode numbers, numeric limits and a default item list. Every field declared in an interface is
 * implicitly public, static and final, so each value is fixed when the interface is first
 * initialized.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 加速相关常量
 */
public interface IBoostConsts {

    interface Text {

        /**
         * Each label is decoded once, when its enclosing interface is initialized, and is not
         * decoded again on later reads.
         */
        String TITLE = StringDecoder.decode("");
    }

    interface Labels {
        String LABEL_1 = StringDecoder.decode("");

        String LABEL_2 = StringDecoder.decode("");

        String LABEL_3 = StringDecoder.decode("");

        String LABEL_4 = StringDecoder.decode("");

        String LABEL_5 = StringDecoder.decode("");

        String LABEL_6 = StringDecoder.decode("");

        String LABEL_7 = StringDecoder.decode("");
    }

    interface Codes {
        /**
         * The codes are plain int values and are not declared in numeric order. Nothing in this
         * interface links a code to a mode or to a limit.
         */
        int CODE_30400 = 30400;

        int CODE_30100 = 30100;
        int CODE_30101 = 30101;
        int CODE_30102 = 30102;

        int CODE_30200 = 30200;
        int CODE_30202 = 30202;
        int CODE_30201 = 30201;


        int CODE_30300 = 30300;
        int CODE_30301 = 30301;

        int CODE_30401 = 30401;
        int CODE_30402 = 30402;
        int CODE_30403 = 30403;

        int CODE_30505 = 30505;

        int CODE_30504 = 30504;

        int CODE_30506 = 30506;
        int CODE_30507 = 30507;

        int CODE_30700 = 30700;

        int CODE_30600 = 30600;

        int CODE_30701 = 30701;
    }


    interface Mode {
        int MODE_ONE = 1;

        int MODE_TWO = 2;

        int MODE_THREE = 3;

        int MODE_FOUR = 4;
    }

    interface Limits {
        int MIN_LEVEL = 1;

        int LEVEL_ONE = 1;

        int LEVEL_TWO = 2;

        /**
         * The percent bounds are doubles, so they compare against fractional percentages without
         * integer truncation.
         */
        double PERCENT_LOW = 40;

        double PERCENT_HIGH = 60;

        int COUNT_TWO = 2;

        int COUNT_ONE = 1;

        /**
         * 100 MB
         */
        double SIZE_SMALL = 1024 * 1024 * 100;

        /**
         * 300 MB
         */
        double SIZE_LARGE = 1024 * 1024 * 300;

        int COUNT_MAX = 2;
    }

    /**
     * The field reference is final, but the list itself is an ordinary ArrayList shared by every
     * reader. It is built by an anonymous subclass whose instance initializer adds one decoded
     * item.
     */
    ArrayList<String> DEFAULT_ITEMS = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
    }};

}
