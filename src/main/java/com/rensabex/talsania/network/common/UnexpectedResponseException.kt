/*
 * IOException subtype carrying an optional message and cause, both defaulting to null.
 */
package com.rensabex.talsania.network.common

import java.io.IOException

class UnexpectedResponseException(
  message: String? = null,
  cause: Throwable? = null,
) : IOException(message, cause)
