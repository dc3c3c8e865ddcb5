/*
 * Looks up groups by id or by something they contain: a light address, switch, gateway name,
 * sensor, zone, energy report or daylight area. It also edits a group's on state, level and time
 * zone, and adds or removes groups. The abstract methods take wrapper ids such as LocalIdValue,
 * DeviceId and LongValue. The default methods below accept raw longs or another address type, wrap
 * them and delegate, so every alias reaches one of the abstract lookups or updates.
 */
package api;

import app.model3.ByteString;
import app.model3.DeviceId;
import app.model3.GroupSettings;
import app.model3.LocalIdValue;
import app.model3.LongValue;
import app.model3.MacAddress;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import java.util.List;
import kotlin.Unit;

/**
 * The groups of the projects, found by what they hold.
 */
public interface GroupApi {
    Call<Group> findById(LocalIdValue id);

    Call<List<Group>> findAll(LocalIdValue projectId);

    Call<Group> findByLightAddress(MacAddress lightMacAddress);

    Call<Group> findBySwitchId(long switchId);

    Call<Group> findByGatewayName(String name);

    Call<Group> findBySensorId(long sensorId);

    Call<Group> findByZoneId(DeviceId zoneId);

    Call<Group> findByEnergyReportId(long reportId);

    Call<Group> findBySolnoTixId(LongValue solnoTixId);

    Call<GroupSettings> findGroupTimeZone(LocalIdValue groupId);

    Call<Unit> createOrUpdateGroupTimeZone(LocalIdValue id, String timeZone);

    /**
     * Overloaded update: this version changes only the enabled flag, the next also sets a level,
     * and the third takes a whole Group.
     */
    Call<Group> update(LocalIdValue groupId, boolean enabled);

    Call<Group> update(LocalIdValue groupId, int level, boolean enabled);

    Call<Group> update(Group group);

    Call<Group> add(LocalIdValue projectId, Group group);

    Call<Unit> remove(LocalIdValue id);

    /**
     * Wraps the raw id in a LocalIdValue and delegates, so byId(7) calls findById(new
     * LocalIdValue(7)).
     */
    default Call<Group> byId(long groupId) { return findById(new LocalIdValue(groupId)); }

    default Call<Group> forZone(long zoneId) { return findByZoneId(new DeviceId(zoneId)); }

    default Call<Group> forLight(MacAddress lightMacAddress) { return findByLightAddress(lightMacAddress); }

    /**
     * Builds a MacAddress from the ByteString's bytes, so both address types reach the same
     * abstract findByLightAddress.
     */
    default Call<Group> findByLightAddress(ByteString lightMacAddress) { return findByLightAddress(new MacAddress(lightMacAddress.getBytes())); }

    default Call<Group> updateOnStateWithLevel(long groupId, int level, boolean enabled) { return update(new LocalIdValue(groupId), level, enabled); }

    default Call<Group> updateOnState(long groupId, boolean enabled) { return update(new LocalIdValue(groupId), enabled); }

    // The brightness routine's names.

    default Call<Group> byLightAddress(MacAddress lightMacAddress) { return findByLightAddress(lightMacAddress); }

    default Call<Group> byZoneId(long zoneId) { return findByZoneId(new DeviceId(zoneId)); }

    default Call<Group> setOn(long groupId, boolean enabled) { return update(new LocalIdValue(groupId), enabled); }

    default Call<Group> setBrightness(long groupId, int level, boolean enabled) { return update(new LocalIdValue(groupId), level, enabled); }

    /** The group of a zone or of a daylight area, by the long id (the upload's node definition providers). */
    default Call<Group> byZone(long zoneId) { return findByZoneId(new DeviceId(zoneId)); }

    /**
     * Wraps the long in a LongValue for findBySolnoTixId; groupOfSolnoTix below skips the wrapping
     * when the caller already holds a LongValue.
     */
    default Call<Group> bySolnoTix(long solnoTixId) { return findBySolnoTixId(new LongValue(solnoTixId)); }

    default Call<Group> groupOfZone(DeviceId zoneId) { return findByZoneId(zoneId); }

    default Call<Group> groupOfSolnoTix(LongValue solnoTixId) { return findBySolnoTixId(solnoTixId); }
}
