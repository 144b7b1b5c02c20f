package com.galrorio.winningclean.model.volume;

/** A row of the data-volume list: {@link VolumeSuggestUiModel} or {@link VolumeMaxButtonUiModel}. */
public interface VolumeUiModel {
}
