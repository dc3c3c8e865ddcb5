/*
 * Observable contract for add-switch data: an availability flag, a Cached value, switch items
 * looked up by id, and commands looked up by SwitchType.
 */
package addswitch;

import app.model3.SwitchType;

import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchAction;
import com.rensabex.talsania.utils.Cached;
import com.rensabex.talsania.utils.ObservableNode;

import command.SwitchCommand;

public interface AddSwitchComposition extends ObservableNode {
    Cached getCached();

    boolean isAvailable();

    AddSwitchAction getSwitchItem(long id);

    SwitchCommand getSwitchCommand(SwitchType id);
}
