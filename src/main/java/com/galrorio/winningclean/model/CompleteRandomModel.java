/*
 * Holds three int values and a string, all set once in the constructor and read through getters.
 */
package com.galrorio.winningclean.model;

public class CompleteRandomModel {
    private final int res;
    private final int title;
    private final int content;
    private final String goPager;

    public CompleteRandomModel(int res, int title, int content, String goPager) {
        this.res = res;
        this.title = title;
        this.content = content;
        this.goPager = goPager;
    }

    public int getRes() {
        return res;
    }

    public int getTitle() {
        return title;
    }

    public int getContent() {
        return content;
    }

    public String getGoPager() {
        return goPager;
    }
}
