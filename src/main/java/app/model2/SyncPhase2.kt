/*
 * Models sync phases as a sealed hierarchy of singleton states and transfer states that carry
 * progress. The three predicates below match specific objects and transfer subclasses, so any
 * subtype not listed in a check, Unknown included, returns false.
 */
package app.model2

sealed interface SyncPhase2 {

    /**
     * True only for Idle and for both Download classes, active or finished; Failed, Cancelled,
     * Completed and every Upload give false.
     */
    fun isActive(): Boolean = when (this) {
        Inactive.Idle -> true
        is InProgress.ActiveTransfer.Download -> true
        is InProgress.FinishedTransfer.Download -> true
        else -> false
    }

    /**
     * Singletons are compared with == and transfer classes with is, so Cancelled, Completed and
     * either Upload class give true.
     */
    fun isCancellable(): Boolean =
        this == Active.Cancelled
                || this == Inactive.Completed
                || this is InProgress.ActiveTransfer.Upload
                || this is InProgress.FinishedTransfer.Upload

    /**
     * Same as isCancellable without Cancelled: true for Completed and both Upload classes.
     */
    fun isRetryable(): Boolean = when (this) {
        Inactive.Completed -> true
        is InProgress.ActiveTransfer.Upload -> true
        is InProgress.FinishedTransfer.Upload -> true
        else -> false
    }

    ///////////////////////////////////////////////////////////////////////////
    // active / inactive
    ///////////////////////////////////////////////////////////////////////////

    sealed interface Inactive : SyncPhase2 {

        object Idle : Inactive

        object Completed : Inactive
    }

    sealed interface Active : SyncPhase2 {

        object Failed : Active

        object Cancelled : Active
    }

    ///////////////////////////////////////////////////////////////////////////
    // unknown
    ///////////////////////////////////////////////////////////////////////////

    object Unknown : SyncPhase2

    ///////////////////////////////////////////////////////////////////////////
    // upload / download
    ///////////////////////////////////////////////////////////////////////////

    sealed class InProgress(
        private val progress: Double,
    ) : SyncPhase2 {

        /**
         * Treats progress as a 0-100 value, so 45.0 gives 0.45.
         */
        val fraction: Double get() = progress / 100

        /**
         * toInt truncates toward zero, so 45.9 shows as "45".
         */
        val percentText: String get() = progress.toInt().toString()

        sealed class ActiveTransfer(
            private val progress: Double
        ) : InProgress(progress) {

            // phaseProgress is passed up as the progress that fraction and percentText read.
            data class Download(val phaseProgress: Double) : ActiveTransfer(phaseProgress)

            data class Upload(val phaseProgress: Double) : ActiveTransfer(phaseProgress)
        }

        sealed class FinishedTransfer(
            private val progress: Double
        ) : InProgress(progress) {

            data class Download(val phaseProgress: Double) : FinishedTransfer(phaseProgress)

            data class Upload(val phaseProgress: Double) : FinishedTransfer(phaseProgress)
        }
    }
}
