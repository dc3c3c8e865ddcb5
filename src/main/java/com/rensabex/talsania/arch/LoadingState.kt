package com.rensabex.talsania.arch

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

sealed class LoadingState {
    /**
     * The progress dialog's delay before it shows and its least showing time, under the names the
     * add-gateway screen reads them.
     */
    object Progress {
        val defaultCancelable: Duration get() = Blocking.DEFAULT_DELAY_TO_SHOW
        val defaultTimeout: Duration get() = Blocking.DEFAULT_MIN_SHOW_DURATION
    }

    object NotBlocking : LoadingState()

    /**
     * Both durations default to 500 ms; a null message means none was given.
     */
    data class Blocking(
        val message: String? = null,
        val minShowDuration: Duration = DEFAULT_MIN_SHOW_DURATION,
        val delayToShow: Duration = DEFAULT_DELAY_TO_SHOW
    ) : LoadingState() {
        companion object {
            val DEFAULT_MIN_SHOW_DURATION: Duration = 500.milliseconds
            val DEFAULT_DELAY_TO_SHOW: Duration = 500.milliseconds
        }
    }
}
