/*
 * Declares decommissioning a device by id and type, yielding a Call.
 */
package app.decommission;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.DecommissioningType;

public interface Decommissioner {
    Call decommission(long deviceId, DecommissioningType type);
}
