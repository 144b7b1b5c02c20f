/*
 * A group of rubbish files with a label, a type, a size, a status flag and a list of
 * RubbishFileModel entries. Every field can be changed through a setter.
 */
package com.galrorio.winningclean.model;

import java.util.ArrayList;

public class RubbishUiModel {
    private String text;
    private int type;
    /**
     * This field is set only by the caller and is not computed from the list, so the caller must
     * keep the two consistent.
     */
    private long mb;
    private boolean status;
    /**
     * The list starts empty and non-null; getList returns the live list, and setList swaps in the
     * caller's list without copying it.
     */
    private ArrayList<RubbishFileModel> list = new ArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMb() {
        return mb;
    }

    public void setMb(long mb) {
        this.mb = mb;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<RubbishFileModel> getList() {
        return list;
    }

    public void setList(ArrayList<RubbishFileModel> list) {
        this.list = list;
    }
}
