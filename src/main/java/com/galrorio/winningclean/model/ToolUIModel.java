/*
 * Immutable row data for one tool entry: a name, a content line, an action label, a drawable
 * resource id and a click type, all fixed in the constructor and read back through plain getters.
 */
package com.galrorio.winningclean.model;

import androidx.annotation.DrawableRes;

public class ToolUIModel {

    private final String name;
    private final String content;
    private final String action;
    /**
     * The DrawableRes annotation lets lint flag any int passed here that is not a drawable
     * resource id.
     */
    @DrawableRes
    private final int iconRes;
    private final ClickType clickType;

    public ToolUIModel(String name, String content, String action, @DrawableRes int iconRes, ClickType clickType) {
        this.name = name;
        this.content = content;
        this.action = action;
        this.iconRes = iconRes;
        this.clickType = clickType;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public ClickType getClickType() {
        return clickType;
    }

    /**
     * Tells which tool a row stands for; the model only carries the value, and how each constant
     * is handled is up to whoever reads getClickType.
     */
    public enum ClickType {
        QQ, WECHAT, PIC_CLEAN, VOLUME, NOTIFY, TIKTOK, WATER_MELON, KS, CLEAN, BATTERY, CPU_COOLING, VIRUS, APP
    }
}
