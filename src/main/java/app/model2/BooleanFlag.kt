/*
 * Checkable whose checked state is fixed when it is built.
 */
package app.model2

internal class BooleanFlag(override val isChecked: Boolean) : Checkable
