/*
 * A suspending call, made as loader(), that yields a CombinedState.
 */
package repository

interface AccountLoader {
    suspend operator fun invoke(): CombinedState
}
