/*
 * Wraps any item with checked, selected and enabled flags (enabled by default).
 */
package app.model2

data class CheckableItem<T>(
    val item: T,
    val isChecked: Boolean,
    val isSelected: Boolean,
    val isEnabled: Boolean = true,
)
