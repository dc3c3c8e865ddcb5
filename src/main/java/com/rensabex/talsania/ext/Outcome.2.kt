package com.rensabex.talsania.ext

/**
 * Holds either a success value or a failure value; sealed, so a when over both cases needs no
 * else.
 */
sealed class Outcome<S, F> {
  class Success<S, F>(val value: S) : Outcome<S, F>()
  class Failure<S, F>(val value: F) : Outcome<S, F>()
}
