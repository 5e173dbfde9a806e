package com.lorvaria.cleaner.module.home.index.bean;

/** A row of the home feature list (app manager, CPU cooler, power saving): its icon and title. */
public class HomeListItemBean {

    private final int iconRes;
    private final String title;

    public HomeListItemBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
