/*
 * Defines three group events, each carrying the affected Group2: selected, deselected, or removed.
 */
package com.rensabex.talsania.ui.dashboard.project

import app.model2.Group2

sealed class GroupEvent {
    class GroupSelected(val group: Group2) : GroupEvent()
    class GroupDeselected(val group: Group2) : GroupEvent()
    class GroupRemoved(val group: Group2) : GroupEvent()
}
