package app.model2

/**
 * Titled whose title is the given name.
 */
internal class NameValue(override val title: String) : Titled
