package app.ui.delegates

/**
 * The rows of the delegate-driven lists: a label, a value, a placeholder, or an option (a value
 * with its selection mark).
 */
sealed class ListItem {
    data class Label(val text: Int) : ListItem()

    data class Value(val text: String) : ListItem()

    object Placeholder : ListItem()

    data class NoReport(val value: Any, val isSelected: Boolean = false) : ListItem() {
        /** The option, under the name the option sheets' delegates read it by. */
        val item: Any get() = value
    }

    /** The option sheets' header (its text), a section's header and the divider between sections. */
    data class RecentAndMatching(val text: Int) : ListItem()

    data class RecentReport(val text: Int) : ListItem()

    class CalibrationStep : ListItem()
}
