package com.galrorio.winningclean.model.volume;

/** The button row that uninstalls the app using the most data. */
public class VolumeMaxButtonUiModel implements VolumeUiModel {

    private final String pkg;

    public VolumeMaxButtonUiModel(String pkg) {
        this.pkg = pkg;
    }

    public String getPkg() {
        return pkg;
    }
}
