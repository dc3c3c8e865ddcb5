/*
 * Exposes an optional string id and name; either may be null.
 */
package app.model3

interface Identifiable {
    val id: String?
    val name: String?
}
