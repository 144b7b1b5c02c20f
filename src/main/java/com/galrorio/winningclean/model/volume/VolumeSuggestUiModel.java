/*
 * Immutable data-volume row for one app: its package, label, icon and byte count, all set in the
 * constructor.
 */
package com.galrorio.winningclean.model.volume;

import android.graphics.drawable.Drawable;

/** An app with the bytes it sent and received. */
public class VolumeSuggestUiModel implements VolumeUiModel {

    private final String pkg;
    private final String name;
    private final Drawable icon;
    /**
     * Raw byte count as given; turning it into a readable size is left to the code that shows it.
     */
    private final long bytes;

    public VolumeSuggestUiModel(String pkg, String name, Drawable icon, long bytes) {
        this.pkg = pkg;
        this.name = name;
        this.icon = icon;
        this.bytes = bytes;
    }

    public String getPkg() {
        return pkg;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getBytes() {
        return bytes;
    }
}
