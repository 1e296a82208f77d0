package app.data;

import dao.PresetDao;

/**
 * The stored presets, as the database provider hands them out (see PresetRepository).
 */
public final class Repository extends PresetRepository {
    public Repository(PresetDao dao) {
        super(dao);
    }
}
