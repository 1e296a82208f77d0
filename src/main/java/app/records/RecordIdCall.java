/*
 * A Callable that deletes one preset through the DAO's delete adapter and returns Unit for Kotlin
 * callers.
 */
package app.records;

import java.util.concurrent.Callable;

import app.presets.Preset;
import dao.PresetDao;
import kotlin.Unit;

/**
 * Deletes the preset with this number.
 */
public final class RecordIdCall implements Callable<Unit> {
    private final PresetDao dao;
    private final int id;

    public RecordIdCall(PresetDao dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public Unit call() {
        // Only the number is filled in; the other fields are 0.
        dao.deleteAdapter.handle(new Preset(id, 0, 0, 0, 0, 0));
        return Unit.INSTANCE;
    }
}
