package com.rensabex.talsania.sdk.features.schemes.serialization

import parsing.Parser

// Adapts a plain parsing function to the Parser interface.
class FunctionParser(
    private val function: (str: String) -> Any
) : Parser {
    /**
     * Exceptions thrown by the function propagate unchanged.
     */
    override fun parse(str: String): Any = function(str)
}
