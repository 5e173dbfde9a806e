package com.obraren.toolmodularui.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** One item of a module: the function it opens (route), three title lines and their colours. */
public class ModularInner {

    private String functionType;
    private String action;
    private String titleOne;
    private String titleTwo;
    private String titleThree;
    private String textColor;
    private String titleTwoColor;
    private String textTwoSpannableColor;
    @JSONField(serialize = false, deserialize = false)
    private CharSequence spanTwo;

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitleOne() {
        return titleOne;
    }

    public void setTitleOne(String titleOne) {
        this.titleOne = titleOne;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }

    public String getTitleThree() {
        return titleThree;
    }

    public void setTitleThree(String titleThree) {
        this.titleThree = titleThree;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTitleTwoColor() {
        return titleTwoColor;
    }

    public void setTitleTwoColor(String titleTwoColor) {
        this.titleTwoColor = titleTwoColor;
    }

    public String getTextTwoSpannableColor() {
        return textTwoSpannableColor;
    }

    public void setTextTwoSpannableColor(String textTwoSpannableColor) {
        this.textTwoSpannableColor = textTwoSpannableColor;
    }

    @JSONField(serialize = false, deserialize = false)
    public CharSequence getSpanTwo() {
        return spanTwo;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setSpanTwo(CharSequence spanTwo) {
        this.spanTwo = spanTwo;
    }
}
