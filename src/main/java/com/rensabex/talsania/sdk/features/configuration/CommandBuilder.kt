/*
 * Finds angle-bracket placeholders in a command string, records each name with its optional
 * number, and rebuilds the string by replacing each placeholder; the argument list and lookup
 * cache are built lazily on first use.
 */
package com.rensabex.talsania.sdk.features.configuration

import app.configuration2.CommandParameter

class CommandBuilder @JvmOverloads constructor(
    private val raw: String,
    private val valueOnUnknownArgumentValue: (CommandParameter, String) -> String = { _, rawArg -> rawArg }
) {
    companion object {
        /**
         * Group 3 is the name and group 5 the number: "<len:4>" gives len and 4, while "<pre:len>"
         * gives len with no number.
         */
        val argumentRegex =
            "<((\\s*[^\\W\\d][\\w-\\s]*):)?(\\s*[^\\W\\d][\\w-\\s]*)(:(\\d+))?>".toRegex()
    }

    val args by lazy { argumentRegex.findAll(raw).map {
        val key = extractName(it)
        CommandParameter(
            key,
            extractValue(it).toIntOrNull()
        )
    }.toList() }

    // A name that appears twice keeps only its last entry.
    private val cache by lazy { args.map { it.key to it }.toMap() }

    fun build() = raw.replace(argumentRegex) { match ->
        val key = extractName(match)
        val argument = cache.getValue(key)

        // With no number, the default fallback returns the whole placeholder text, so that
        // placeholder stays unchanged.
        argument.value ?: valueOnUnknownArgumentValue(argument, match.value)
    }

    fun getArgument(name: String): CommandParameter? {
        return cache[name]
    }

    private fun extractName(match: MatchResult) = match.groupValues[3]

    private fun extractValue(match: MatchResult) = match.groupValues[5]
}
