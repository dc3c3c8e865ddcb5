package switchoptions

import app.model2.Switch2
import com.rensabex.talsania.core.data.Group
import ui.state.Wrapper

/**
 * A switch row's options in the group details: its removal (Wrapper.Value) while the group read for
 * the options still holds the switch. An empty list hides the row's options button.
 */
fun buildSwitchOptions(switch: Switch2, group: Group): List<Wrapper> =
    listOfNotNull(Wrapper.Value(switch).takeIf { group.totalSwitches.any { it.id == switch.id } })
