package app.common;

import java.util.concurrent.Callable;

import app.presets.Preset;
import dao.PresetDao;
import kotlin.Unit;

/**
 * Call 8: stores the preset, replacing one with the same number.
 */
public final class IndexedCallable implements Callable<Unit> {
    private final PresetDao dao;
    private final int index;
    private final Preset record;

    public IndexedCallable(PresetDao dao, int index, Preset record) {
        this.dao = dao;
        this.index = index;
        this.record = record;
    }

    @Override
    public Unit call() {
        dao.insertAdapter.handle(record);
        return Unit.INSTANCE;
    }
}
