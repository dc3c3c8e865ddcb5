/*
 * Contract for building a Call for one group, zone or light. Each method takes the item, the same
 * two location UUID strings and an untyped list of device infos.
 */
package app.cloudsync.requests;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

public interface SyncRequestFactory {

    public
    Call newGroupRequest(Group group, String sfpLocationUuid, String locationUuid, List deviceInfos);

    public
    Call newZoneRequest(Zone zone, String sfpLocationUuid, String locationUuid, List deviceInfos);

    public
    Call newLightRequest(Light light, String sfpLocationUuid, String locationUuid, List deviceInfos);

}
