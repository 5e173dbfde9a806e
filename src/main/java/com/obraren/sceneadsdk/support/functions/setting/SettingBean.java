package com.obraren.sceneadsdk.support.functions.setting;

/** What the SDK's settings page is opened with (the web bridge passes a default one). */
public class SettingBean {
}
