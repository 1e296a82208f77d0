/*
 * Exposes the DAO together with its flow of all presets, which is read once when the repository is
 * built.
 */
package app.data;

import java.util.List;

import app.presets.Preset;
import dao.PresetDao;
import kotlinx.coroutines.flow.Flow;

/**
 * The stored presets, over the app database's preset table.
 */
public class PresetRepository {
    public final PresetDao dao;
    public final Flow<List<Preset>> presets;

    public PresetRepository(PresetDao dao) {
        this.dao = dao;
        // getAll is called only here, so every collector shares this one flow object.
        this.presets = dao.getAll();
    }
}
