/*
 * Pairs the stored group with whatever list arrives and leaves the list unchanged.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group

class PairWithGroup(private val group: Group) : (List<*>) -> Pair<Group, List<*>> {
    override fun invoke(it: List<*>): Pair<Group, List<*>> {
        return Pair(group, it)
    }
}
