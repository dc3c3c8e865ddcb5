/*
 * Exposes a string key with its string value, neither nullable.
 */
package app.model3

interface KeyValuePair {
    val key: String
    val value: String
}
