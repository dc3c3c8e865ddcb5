/*
 * Holds loading and error state together; defaults: non-blocking, no error.
 */
package com.rensabex.talsania.arch

data class CommonState(
    val loadingState: LoadingState = LoadingState.NotBlocking,
    var errorState: ErrorState = ErrorState.NoError
)
