package com.obraren.sceneadsdk.adcore.web;

/** The H5 screen in its second style (full-screen page, no title bar): the same host. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
