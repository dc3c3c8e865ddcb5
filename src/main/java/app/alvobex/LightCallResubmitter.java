/*
 * Declares four operations: two build a Call from a ByteString address and a Zone or Group, and
 * two build a CancellableTask from a numeric id and a SwitchType. The nested Defaults helper lets
 * callers omit includeZoneSwitches and still reach the implementation's override.
 */
package app.alvobex;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Zone;

import app.model3.ByteString;
import app.model3.SwitchType;

public interface LightCallResubmitter {
    Call resubmitZoneSwitchesToLightCall(ByteString address, Zone zone);

    CancellableTask newSwitchZoneCommissioningCall(long id, SwitchType switchType);

    CancellableTask newSwitchGroupCommissioningCall(long id, SwitchType switchType);

    Call resubmitGroupSwitchesToLightCall(ByteString address, Group group, boolean includeZoneSwitches);

    abstract class Defaults {
        // Bit 4 of the mask means the caller left includeZoneSwitches at its default (false).
        public static Call resubmitGroupSwitchesToLightCall$default(LightCallResubmitter resubmitter, ByteString address, Group group, boolean includeZoneSwitches, int mask, Object marker) {
            // A non-null marker means a super call came through this helper, which it refuses by
            // throwing rather than dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resubmitGroupSwitchesToLightCall-mU84GBw");
            } else if ((mask & 4) != 0) {
                includeZoneSwitches = false;
            }
            return resubmitter.resubmitGroupSwitchesToLightCall(address, group, includeZoneSwitches);
        }
    }
}
