package com.obraren.toolmodularui.bean;

import java.util.List;

/** One module of a server-driven page: its type, title and items. */
public class ModularBean {

    private int type;
    private String title;
    private List<ModularInner> innerList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ModularInner> getInnerList() {
        return innerList;
    }

    public void setInnerList(List<ModularInner> innerList) {
        this.innerList = innerList;
    }
}
