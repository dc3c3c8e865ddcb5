package ui.languages

/**
 * One-off signals of the language screen; the screen has none yet.
 */
sealed class LanguageSelectionEvent
