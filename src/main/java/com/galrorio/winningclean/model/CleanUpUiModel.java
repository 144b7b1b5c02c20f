/*
 * Wraps a file for the cleanup lists and adds a mutable selection flag.
 */
package com.galrorio.winningclean.model;

import java.io.File;

public class CleanUpUiModel {
    private final File file;
    private final long fileSize;
    private boolean selected;

    public CleanUpUiModel(File file) {
        this.file = file;
        // The length is read once here, so later changes to the file are not reflected;
        // File.length() returns 0 for a missing file.
        this.fileSize = file.length();
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
