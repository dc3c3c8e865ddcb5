package addswitch

import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchAction
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import kotlinx.coroutines.flow.Flow

/**
 * Where a switch is added, implemented by the group and zone variants that AddSwitchModule picks
 * from the fragment arguments: its name (subtitle), the action that opens the switch's scene flow
 * there, and the pairing of a switch of a type into it (steps as events, the switch as the result).
 */
interface AddSwitchComposition : ObservableNode {
    val subtitle: Cached<String>

    val isAvailable: Boolean

    fun getSwitchItem(switchId: Long): AddSwitchAction

    fun getSwitchCommand(type: SwitchType): Flow<Outcome<Switch2>>
}
