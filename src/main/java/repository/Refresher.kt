/*
 * A single suspending call with no arguments and no result.
 */
package repository

interface Refresher {
    suspend fun logOut()
}
