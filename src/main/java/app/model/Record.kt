package app.model

/** A stored record: one of the app's presets. */
typealias Record = app.presets.Preset
