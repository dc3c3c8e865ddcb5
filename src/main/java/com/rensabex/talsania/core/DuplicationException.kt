package com.rensabex.talsania.core

import java.io.IOException

/**
 * A store refused a record because an equal one is already there.
 */
class DuplicationException(cause: Throwable? = null) : IOException(cause)
