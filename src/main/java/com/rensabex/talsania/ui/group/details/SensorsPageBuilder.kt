package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group
import th.q_2
import th.u_2

object SensorsPageBuilder : (Pair<Group, List<Page>>) -> u_2<Pair<Group, List<Page>>> {
    override fun invoke(inputs: Pair<Group, List<Page>>): u_2<Pair<Group, List<Page>>> {
        return inputs.let {
            // The sensors page is always appended at the end; the group passes through unchanged.
            q_2.s(it.first to it.second + Page.SENSORS)
        }
    }
}
