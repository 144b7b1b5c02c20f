/*
 * Captures a file's absolute path, name and length when the model is built, plus a status flag
 * that can change.
 */
package com.galrorio.winningclean.model;

import java.io.File;

public class RubbishFileModel {
    private final String path;
    private final String name;
    private final long size;
    private boolean status;

    public RubbishFileModel(File file) {
        path = file.getAbsolutePath();
        name = file.getName();
        // The size is read once here; File.length() returns 0 for a missing file.
        size = file.length();
        // Status always starts as true.
        status = true;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
