/*
 * Builds a new CleanMoreViewModel on each invoke as a no-argument Kotlin function;
 * CleanMoreActivity passes the shared instance to its lazy holder, so it runs once there.
 */
package com.galrorio.winningclean.ui.activity;

import com.galrorio.winningclean.model.viewmodel.CleanMoreViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory extends Lambda<CleanMoreViewModel> implements Function0<CleanMoreViewModel> {
    public static final ViewModelFactory instance = new ViewModelFactory();

    public ViewModelFactory() {
        super(0);
    }

    @Override
    public final CleanMoreViewModel invoke() {
        return new CleanMoreViewModel();
    }
}
