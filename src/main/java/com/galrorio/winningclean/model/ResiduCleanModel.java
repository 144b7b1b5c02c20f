/*
 * An entry with a name, path and size fixed at construction and a checked flag that can change.
 * The caller chooses the starting checked state.
 */
package com.galrorio.winningclean.model;

public class ResiduCleanModel {
    private final String name;
    private final String path;
    private final long size;
    private boolean checked;

    public ResiduCleanModel(String name, String path, long size, boolean checked) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /**
     * This getter is named getChecked, not isChecked.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
