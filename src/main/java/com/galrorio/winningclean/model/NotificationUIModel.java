/*
 * Holds a notification's package, title, text, time and key, all fixed at construction.
 */
package com.galrorio.winningclean.model;

public class NotificationUIModel {

    private final String pkg;
    private final String title;
    private final String text;
    private final long time;
    /**
     * The key is stored as given; this class does not check it.
     */
    private final String key;

    public NotificationUIModel(String pkg, String title, String text, long time, String key) {
        this.pkg = pkg;
        this.title = title;
        this.text = text;
        this.time = time;
        this.key = key;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String getKey() {
        return key;
    }
}
