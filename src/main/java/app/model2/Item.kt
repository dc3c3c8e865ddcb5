/*
 * Generic contract exposing one read-only value of type T named item.
 */
package app.model2

interface Item<T> {
    val item: T
}
