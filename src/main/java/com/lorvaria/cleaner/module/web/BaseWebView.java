package com.lorvaria.cleaner.module.web;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The app's bridge WebView. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs a script in the page. */
    public void loadJs(String js) {
        OooOOo0(js);
    }
}
