/*
 * Data for one app row. The package, name and icon are fixed at construction; the two time fields,
 * the two size fields and the selection flag are filled in later through setters.
 */
package com.galrorio.winningclean.model;

import android.graphics.drawable.Drawable;

public class AppFileModel {
    private final String pkg;
    private final String name;
    private final Drawable icon;
    /**
     * Until their setters are called, these fields read as 0 and select reads as false.
     */
    private long firstInstall;
    private long recentUse;
    private long cache;
    private long data;
    private boolean select;

    public AppFileModel(String pkg, String name, Drawable icon) {
        this.pkg = pkg;
        this.name = name;
        this.icon = icon;
    }

    public String getPkg() {
        return pkg;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getFirstInstall() {
        return firstInstall;
    }

    public void setFirstInstall(long firstInstall) {
        this.firstInstall = firstInstall;
    }

    public long getRecentUse() {
        return recentUse;
    }

    public void setRecentUse(long recentUse) {
        this.recentUse = recentUse;
    }

    public long getCache() {
        return cache;
    }

    public void setCache(long cache) {
        this.cache = cache;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
