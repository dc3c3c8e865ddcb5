/*
 * Holds an optional project and account, both empty until set.
 */
package app.model3

data class State(
    val project: Project? = null,
    val account: Account? = null,
)
