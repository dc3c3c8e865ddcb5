/*
 * Exception with an optional message and cause, each null by default.
 */
package com.rensabex.talsania.core.data

public class ConfigurationCompatibilityException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause)
