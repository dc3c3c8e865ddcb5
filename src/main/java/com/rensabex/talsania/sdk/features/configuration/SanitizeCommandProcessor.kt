/*
 * Rebuilds a command specification around a new command from a CommandBuilder whose callback logs
 * a warning for each argument it is handed, ignores the value passed in, and returns a filler
 * value instead.
 */
package com.rensabex.talsania.sdk.features.configuration

import com.rensabex.talsania.core.utils.intToPaddedHex
import app.extensions.doubled
import app.logging.logWarn
import app.core.model.CommandSpecification

internal class SanitizeCommandProcessor {
    fun sanitizeSpecification(specification: CommandSpecification) =
        specification.copy(
            command =
                CommandBuilder(specification.command) { arg, _ ->
                    logWarn(this, "Argument ${arg.key} has no value. Skipping the argument")
                    // arguments with a positive parameter id get a zero value, others stay empty
                    if ((arg.parameterId ?: 0) > 0) {
                        // The zero is formatted by intToPaddedHex with the width that
                        // arg.doubled() gives.
                        intToPaddedHex(0, arg.doubled())
                    } else {
                        ""
                    }
                }.build(),
        )
}
