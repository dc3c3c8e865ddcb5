/*
 * Builds a triple from the stored pair's group and value, followed by the incoming list.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group

class TripleFromPair(private val pair: Pair<Group, Any?>) : (List<*>) -> Triple<Group, Any?, List<*>> {
    override fun invoke(content: List<*>): Triple<Group, Any?, List<*>> = Triple(pair.first, pair.second, content)
}
