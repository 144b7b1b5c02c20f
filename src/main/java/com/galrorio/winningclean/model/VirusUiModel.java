/*
 * Holds one int virus type; the setter returns this so calls can be chained.
 */
package com.galrorio.winningclean.model;

public class VirusUiModel {

    private int virusType;

    public VirusUiModel setVirusType(int virusType) {
        this.virusType = virusType;
        return this;
    }

    public int getVirusType() {
        return virusType;
    }
}
