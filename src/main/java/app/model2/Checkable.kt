/*
 * Declares a read-only checked flag, which Java implementers supply through an isChecked() method.
 */
package app.model2

interface Checkable {
    val isChecked: Boolean
}
