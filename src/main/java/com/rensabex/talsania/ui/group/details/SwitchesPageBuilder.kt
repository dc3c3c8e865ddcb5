/*
 * Appends SWITCHES to the page list and wraps the pair, with its group unchanged, in a Single that
 * succeeds immediately. For example, [LIGHTS, SENSORS] becomes [LIGHTS, SENSORS, SWITCHES].
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

object SwitchesPageBuilder : (Pair<Group, List<Page>>) -> SingleSource<Pair<Group, List<Page>>> {
    override fun invoke(inputs: Pair<Group, List<Page>>): SingleSource<Pair<Group, List<Page>>> {
        return inputs.let {
            Single.just(it.first to it.second + Page.SWITCHES)
        }
    }
}
