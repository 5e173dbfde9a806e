package com.lorvaria.cleaner.module.home.junkclean.bean;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;

import java.io.Serializable;

/** One junk entry (an app's cache, a folder, a file, a running app); paths of several folders are joined in one text. */
public class JunkCleanInfo implements Serializable {

    private IJunkType type;
    private String name;
    private int icon;
    private String netIcon;
    private String packageName;
    private String path;
    private long fileSize;
    private boolean choosed;
    private boolean system;

    public IJunkType getType() {
        return type;
    }

    public void setType(IJunkType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setIsChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isSystem() {
        return system;
    }

    public void setIsSystem(boolean system) {
        this.system = system;
    }
}
