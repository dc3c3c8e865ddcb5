/*
 * Pairs each incoming group with the index fixed at construction, which may be null.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group

class PairWithIndex(private val index: Int?) : (Group) -> Pair<Group, Int?> {
    override fun invoke(group: Group): Pair<Group, Int?> = Pair(group, index)
}
