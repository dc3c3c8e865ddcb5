package com.rensabex.talsania.core

/**
 * Thrown when a call or task that runs only once is started a second time; clone() or copy()
 * gives one that can run again.
 */
class AlreadyExecutedException : IllegalStateException("Already executed.")
