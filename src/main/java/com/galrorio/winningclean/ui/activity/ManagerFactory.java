/*
 * Supplies a new ResidueManager through the Function0 interface each time invoke runs, so a lazy
 * holder can build the manager on first use.
 */
package com.galrorio.winningclean.ui.activity;

import app.cleaner.core.residue.ResidueManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda<ResidueManager> implements Function0<ResidueManager> {

    /**
     * A single shared instance; it holds no state, and every invoke call still builds a fresh
     * manager.
     */
    public static final ManagerFactory INSTANCE;

    static {
        INSTANCE = new ManagerFactory();
    }

    public ManagerFactory() {
        super(0);
    }

    @Override
    public final ResidueManager invoke() {
        return new ResidueManager();
    }
}
