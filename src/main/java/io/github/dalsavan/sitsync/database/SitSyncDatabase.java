package io.github.dalsavan.sitsync.database;

import app.shape.e_2;

import dao.PresetDao;

import p1.a0_2;

public abstract class SitSyncDatabase extends a0_2 {
    /**
     * INSTANCE is volatile, so a published database instance is visible to all threads.
     */
    public static final e_2 lock = new e_2();
    public static volatile SitSyncDatabase INSTANCE;

    public abstract PresetDao getDao();
}
