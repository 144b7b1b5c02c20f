/*
 * A mutable row with a text, a size held as a string, and an int status. Fields not set read as
 * null or 0.
 */
package com.galrorio.winningclean.model;

public class TikTokUIModel {
    private String text;
    private String mb;
    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
