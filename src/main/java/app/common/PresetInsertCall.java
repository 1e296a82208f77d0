/*
 * A Callable that hands one preset to the DAO's insert adapter, so that a database call runner can
 * run the insert.
 */
package app.common;

import java.util.concurrent.Callable;

import app.presets.Preset;
import dao.PresetDao;
import kotlin.Unit;

/**
 * Stores the preset, replacing one with the same number.
 */
public final class PresetInsertCall implements Callable<Unit> {
    private final PresetDao dao;
    private final Preset record;

    public PresetInsertCall(PresetDao dao, Preset record) {
        this.dao = dao;
        this.record = record;
    }

    @Override
    public Unit call() {
        dao.insertAdapter.handle(record);
        // Unit is returned because a Callable must yield a value; DatabaseCalls.execute accepts a
        // Callable of this shape.
        return Unit.INSTANCE;
    }
}
