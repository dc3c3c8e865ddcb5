/*
 * Item that holds the value it was built with, unchanged.
 */
package app.model2

internal class SimpleItem<T>(override val item: T) : Item<T>
