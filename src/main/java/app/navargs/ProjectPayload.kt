package app.navargs

/**
 * The add-zone shared view model's name for the add-zone screens' argument.
 */
typealias ProjectPayload = addzone.ZoneArgs
