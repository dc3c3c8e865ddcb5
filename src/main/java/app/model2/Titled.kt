/*
 * Anything that exposes a read-only title string, such as Project.
 */
package app.model2

interface Titled {
    val title: String
}
