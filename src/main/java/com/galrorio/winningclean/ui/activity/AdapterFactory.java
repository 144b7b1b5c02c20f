/*
 * Supplies a new SecurityAdapter on each invoke as a no-argument Kotlin function;
 * CleanMoreActivity hands the shared instance to a lazy holder, so it runs once there.
 */
package com.galrorio.winningclean.ui.activity;

import app.clean.adapter.SecurityAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda<SecurityAdapter> implements Function0<SecurityAdapter> {
    public static final AdapterFactory instance = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final SecurityAdapter invoke() {
        return new SecurityAdapter();
    }
}
