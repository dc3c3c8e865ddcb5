/*
 * Declares, without any implementation, the operations the app uses on projects, groups, zones,
 * lights, sensors, switches, gateways, networks, accounts and devices addressed by ByteString.
 * Most operations either return Object and take a trailing a_2 argument, or return one of q_2,
 * b_2, k_2 or th.a_2 with no such argument. Several entities are reachable both ways, for example
 * getLight and getLightById, so a caller chooses by the result type it can handle. The nested
 * Defaults class fills in the optional header of firmwareUpdate and the optional remotePolicy of
 * sharedProjectAccounts.
 */
package app.repository2;

import app.configuration2.Template;
import app.core.model.Advertisement;
import app.core.model.GatewayAdvertisement;
import app.core.model.ScanInterval;
import app.model3.Account;
import app.model3.ByteString;
import app.model3.GatewayType;
import app.model3.Levels;
import app.model3.ResourceId;
import app.model3.SwitchType;
import com.rensabex.talsania.core.TalsaNiaConfiguration;
import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.data.AccountDeletionMode;
import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.DecommissioningType;
import com.rensabex.talsania.core.data.GatewaySpecification;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.RegistrationStatus;
import com.rensabex.talsania.core.data.RemotePolicy;
import com.rensabex.talsania.core.data.SensorType;
import com.rensabex.talsania.core.data.Zone;
import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import oj.b_2;
import app.coroutine.a_2;
import th.k_2;
import th.q_2;

/**
 * Two types share the simple name a_2: the imported app.coroutine.a_2 types every trailing
 * parameter, while return types written th.a_2 refer to a different class and must stay qualified
 * to avoid the clash.
 */
public interface TalsaNiaRepository {

    /**
     * ResourceId.LocalId, a type nested in ResourceId, selects a project here and in the other
     * local-project calls, whereas observeProject, getProject and syncProject accept ResourceId
     * itself.
     */
    q_2 getLocalProject(ResourceId.LocalId localId);

    /**
     * Lights are passed as a raw List, so element types are not checked at compile time; the same
     * holds for every List parameter in this interface.
     */
    Object addLightsToGroup(List lights, Group group, boolean force, a_2 continuation);

    /**
     * removeGroup takes only an id and returns th.a_2, whereas deleteGroup takes the Group itself
     * with a trailing a_2; removeZone, removeLight, removeGateway, removeNetwork and
     * removeSolnoTix likewise return th.a_2 beside delete variants that return Object.
     */
    th.a_2 removeGroup(long groupId);

    b_2 addGateway(GatewaySpecification gatewaySpecification);

    /**
     * Calls acting on a single device take its ByteString address rather than a numeric id.
     */
    Object connectDevice(ByteString address, a_2 continuation);

    /**
     * The lower bound comes before the upper; nothing here enforces min not exceeding max or any
     * numeric range, and id is a bare long with no type saying what it identifies.
     */
    Object setLevelRange(long id, int minLevel, int maxLevel, a_2 continuation);

    Object deleteGroup(Group group, a_2 continuation);

    Object assignDeviceToProject(long projectId, ByteString address, a_2 continuation);

    Object identifyDevice(ByteString address, a_2 continuation);

    /**
     * getProjectById takes a long, while getProjectDetails, getProject and observeProject take a
     * ResourceId, so the two id forms are not interchangeable at compile time.
     */
    Object getProjectById(long projectId, a_2 continuation);

    th.a_2 disconnectDevice(ByteString address);

    Object getGroupById(long groupId, a_2 continuation);

    /**
     * Observation methods return b_2, except observeAccount and observeProjectDetails, which
     * return k_2.
     */
    b_2 observeProject(ResourceId projectId);

    q_2 getProjects();

    q_2 getGroupLights(Group group);

    Object readDeviceInfo(ByteString address, a_2 continuation);

    /**
     * RemotePolicy travels with each project query that takes one; only sharedProjectAccounts has
     * a default for it, IF_NEEDED, supplied by Defaults.
     */
    Object getProjectDetails(ResourceId projectId, RemotePolicy remotePolicy, a_2 continuation);

    Object getZoneById(long zoneId, a_2 continuation);

    /**
     * getLightById returns Object with a trailing a_2, while getLight returns q_2 for the same
     * long id; getGroupById and getGroup, getZoneById and getZone, and getNetworkById and
     * getNetwork follow the same split.
     */
    Object getLightById(long lightId, a_2 continuation);

    Object updateZone(Zone zone, a_2 continuation);

    Object getNetworkById(long networkId, a_2 continuation);

    Object resetDevice(ByteString address, a_2 continuation);

    th.a_2 blinkDevice(ByteString address);

    Object syncProjects(a_2 continuation);

    Object addDeviceToGroup(long groupId, ByteString address, a_2 continuation);

    /**
     * level is a plain int with no range enforced by the interface; setGroupLevel and setZoneLevel
     * take the same form.
     */
    Object setDeviceLevel(ByteString address, int level, a_2 continuation);

    q_2 getDeviceByAddress(ByteString address);

    q_2 getZones(long groupId);

    Object getAccounts(a_2 continuation);

    Object createGroup(Group group, String name, List lights, List zones, a_2 continuation);

    Object deleteZoneById(long zoneId, a_2 continuation);

    q_2 getProjectGroups(ResourceId.LocalId localId);

    Object deleteLight(long lightId, a_2 continuation);

    Object createSolnoTix(SolnoTix solnoTix, a_2 continuation);

    Object getCurrentAccount(a_2 continuation);

    Object updateLight(Light light, a_2 continuation);

    Object logout(a_2 continuation);

    Object refreshProjects(RemotePolicy remotePolicy, a_2 continuation);

    Object deleteNetwork(long networkId, a_2 continuation);

    /**
     * page is an int with no bound given here; getZonesPage takes the same groupId and page pair.
     */
    q_2 getLightsPage(long groupId, int page);

    th.a_2 deleteLocalProject(ResourceId.LocalId localId);

    Object getGroupsOfProject(long projectId, a_2 continuation);

    Object moveGroupToProject(ResourceId.LocalId localId, long groupId, a_2 continuation);

    Object updateProjectDetails(ResourceId.LocalId localId, String name, String description, String location, a_2 continuation);

    Object shareProject(ResourceId.LocalId localId, List accounts, a_2 continuation);

    Object addAccount(Account account, a_2 continuation);

    Object getSensorsOfGroup(long groupId, a_2 continuation);

    /**
     * commissionGateway needs the project id as a long together with the GatewayAdvertisement and
     * GatewayType, whereas commissionLight takes a group id and an Advertisement and returns
     * Object.
     */
    b_2 commissionGateway(long projectId, GatewayAdvertisement advertisement, GatewayType gatewayType);

    Object getSwitchesOfGroup(long groupId, a_2 continuation);

    Object updateAccount(Account account, a_2 continuation);

    Object deleteAccount(AccountDeletionMode deletionMode, a_2 continuation);

    /**
     * applyLevelsToLights takes both groupId and zoneId plus a raw light list, while
     * applyLevelsToLight takes groupId and a single lightId; both carry the values in one Levels.
     */
    Object applyLevelsToLights(long groupId, long zoneId, List lights, Levels levels, a_2 continuation);

    th.a_2 removeZone(long zoneId);

    Object moveDeviceToGroup(ByteString address, long groupId, a_2 continuation);

    Object uploadProject(ResourceId.LocalId localId, a_2 continuation);

    k_2 observeAccount();

    b_2 addSensor(long groupId, SensorType sensorType);

    Object applyTemplateToLight(Template template, Light light, a_2 continuation);

    Object updateGroup(Group group, String name, String description, List lights, a_2 continuation);

    Object updateLightDetails(Light light, String name, String description, List groups, a_2 continuation);

    Object getGatewaySpecifications(a_2 continuation);

    Object syncGroup(Group group, a_2 continuation);

    Object readDeviceDiagnostics(ByteString address, a_2 continuation);

    Object getZonesOfGroup(long groupId, a_2 continuation);

    Object renameProject(ResourceId.LocalId localId, String name, a_2 continuation);

    Object getGroupConfiguration(Group group, a_2 continuation);

    Object getLightsOfZone(long zoneId, a_2 continuation);

    q_2 getZonesPage(long groupId, int page);

    /**
     * setGroupEnabled, setZoneEnabled and setDeviceOn return q_2 rather than taking a trailing
     * a_2.
     */
    q_2 setGroupEnabled(long groupId, boolean enabled);

    Object getDaylightAreasOfZone(long zoneId, a_2 continuation);

    Object readDeviceFirmwareVersion(ByteString address, a_2 continuation);

    Object resetGroup(Group group, a_2 continuation);

    b_2 removeSensor(long groupId, SensorType sensorType);

    Object getRegistrationStatus(a_2 continuation);

    b_2 syncProject(ResourceId projectId);

    b_2 downloadProject(ResourceId projectId, boolean overwrite);

    /**
     * from and to are java.util.Date values; nothing here requires from to precede to.
     */
    Object getEnergyReport(long groupId, Date from, Date to, a_2 continuation);

    b_2 scanDevices(ScanInterval scanInterval);

    q_2 getGroup(long groupId);

    Object deleteZone(Zone zone, a_2 continuation);

    q_2 getZone(long zoneId);

    Object restoreProject(ResourceId.LocalId localId, a_2 continuation);

    q_2 getLight(long lightId);

    Object getLightConfiguration(long lightId, a_2 continuation);

    b_2 addSwitch(long groupId, SwitchType switchType);

    Object updateSolnoTix(SolnoTix solnoTix, a_2 continuation);

    th.a_2 removeLight(long lightId);

    Object commissionLight(long groupId, Advertisement advertisement, a_2 continuation);

    th.a_2 stopIdentifyDevice(ByteString address);

    q_2 setDeviceOn(ByteString address, boolean on);

    q_2 getProject(ResourceId projectId, RemotePolicy remotePolicy);

    Object readDeviceConfiguration(ByteString address, a_2 continuation);

    Object syncZone(Zone zone, a_2 continuation);

    th.a_2 removeNetwork(long networkId);

    /**
     * decommissionDevice returns q_2 and performDecommissioning returns Object, yet both take the
     * same address and DecommissioningType; decommissionLight takes a light id instead and returns
     * th.a_2.
     */
    q_2 decommissionDevice(ByteString address, DecommissioningType decommissioningType);

    Object performDecommissioning(ByteString address, DecommissioningType decommissioningType, a_2 continuation);

    Object getNetworkKey(long networkId, a_2 continuation);

    Object applyLevelsToLight(long groupId, long lightId, Levels levels, a_2 continuation);

    th.a_2 removeGateway(long gatewayId);

    Object readDeviceState(ByteString address, a_2 continuation);

    Object getGatewayById(long gatewayId, a_2 continuation);

    Object applyTemplateToZone(Template template, Zone zone, boolean overwrite, a_2 continuation);

    q_2 getProjectList(RemotePolicy remotePolicy);

    Object deleteGateway(long gatewayId, a_2 continuation);

    /**
     * register takes the current RegistrationStatus with first name, last name and company as
     * plain Strings, while updateRegistrationStatus takes an accountId String.
     */
    Object register(RegistrationStatus registrationStatus, String firstName, String lastName, String company, a_2 continuation);

    b_2 observeProjects();

    b_2 observeSync();

    Object setGroupLevel(long groupId, int level, a_2 continuation);

    Object requestPasswordReset(String email, a_2 continuation);

    Object getProjectNetworks(long projectId, a_2 continuation);

    k_2 observeProjectDetails(ResourceId projectId, RemotePolicy remotePolicy);

    Object readDeviceEnergy(ByteString address, a_2 continuation);

    th.a_2 clearZone(Zone zone);

    Object readDeviceSettings(ByteString address, a_2 continuation);

    b_2 observeGroup(long groupId);

    Object getSensorById(long sensorId, a_2 continuation);

    Object getSwitchById(long switchId, a_2 continuation);

    Object exportProject(ResourceId.LocalId localId, a_2 continuation);

    q_2 getLocalProjectZones(ResourceId.LocalId localId);

    Object addLightsToZone(long zoneId, List lights, a_2 continuation);

    q_2 getLocalProjects();

    Object acceptInvitation(String invitationId, a_2 continuation);

    Object addProjectAccounts(ResourceId projectId, List accounts, a_2 continuation);

    Object deleteSensor(long sensorId, a_2 continuation);

    Object createZone(Zone zone, a_2 continuation);

    th.a_2 decommissionLight(long lightId, DecommissioningType decommissioningType);

    Object sharedProjectAccounts(ResourceId projectId, RemotePolicy remotePolicy, a_2 continuation);

    Object updateZoneDetails(Zone zone, String name, List lights, List sensors, a_2 continuation);

    Object readDeviceParameters(ByteString address, a_2 continuation);

    Object updateRegistrationStatus(String accountId, RegistrationStatus registrationStatus, a_2 continuation);

    Object deleteSwitch(long switchId, a_2 continuation);

    Object saveGroup(Group group, a_2 continuation);

    Object duplicateProject(ResourceId.LocalId localId, a_2 continuation);

    Object login(String email, String password, a_2 continuation);

    Object getUserProfile(a_2 continuation);

    Object closeProject(ResourceId.LocalId localId, a_2 continuation);

    Object removeLightFromGroup(Light light, a_2 continuation);

    th.a_2 removeGroupFromProject(ResourceId.LocalId localId, long groupId);

    th.a_2 rebootDevice(ByteString address);

    Object getLightsOfGroup(long groupId, a_2 continuation);

    /**
     * firmwareUpdate$default in Defaults supplies header when the caller leaves it out; light and
     * file have no default.
     */
    b_2 firmwareUpdate(Light light, File file, byte[] header);

    Object readDeviceStatus(ByteString address, a_2 continuation);

    Object getSolnoTixById(long solnoTixId, a_2 continuation);

    th.a_2 removeSolnoTix(long solnoTixId);

    Object copySettingsToLights(List lights, Light source, a_2 continuation);

    Object moveLightsToZone(List lights, Zone zone, boolean overwrite, a_2 continuation);

    Object deleteSolnoTix(long solnoTixId, a_2 continuation);

    Object setDeviceScene(ByteString address, int scene, a_2 continuation);

    /**
     * getConfiguration is the only member that returns its result type directly instead of Object
     * or one of q_2, b_2, k_2 and th.a_2.
     */
    TalsaNiaConfiguration getConfiguration();

    Object getGroupLevels(long groupId, a_2 continuation);

    Object getZoneLevels(long zoneId, a_2 continuation);

    Object getLightLevels(long lightId, a_2 continuation);

    Object deleteProject(long projectId, a_2 continuation);

    Object createZoneInGroup(long groupId, String name, List lights, a_2 continuation);

    q_2 setZoneEnabled(long zoneId, boolean enabled);

    Object getProjectSummary(long projectId, a_2 continuation);

    Object openProject(ResourceId.LocalId localId, a_2 continuation);

    Object setZoneLevel(long zoneId, int level, a_2 continuation);

    Object deleteInvitation(String invitationId, a_2 continuation);

    Object applyTemplateToGroup(Template template, Group group, boolean overwrite, a_2 continuation);

    q_2 getLocalProjectLights(ResourceId.LocalId localId);

    Object updateZoneInfo(Zone zone, String name, String description, List lights, a_2 continuation);

    Object verifyEmail(String code, a_2 continuation);

    Object clearLocalData(a_2 continuation);

    Object getGroupZones(Group group, a_2 continuation);

    b_2 removeSwitch(long groupId, SwitchType switchType);

    Object searchProjects(String query, a_2 continuation);

    Object checkFirmwareCompatibility(long lightId, Version currentVersion, Version targetVersion, a_2 continuation);

    Object syncLight(Light light, a_2 continuation);

    q_2 getDeviceInfo(ByteString address);

    q_2 getNetwork(long networkId);

    Object getGroupSensors(Group group, a_2 continuation);

    Object importProject(String name, String fileName, InputStream inputStream, a_2 continuation);

    /**
     * Static helpers that stand in for omitted arguments: the caller passes a bit mask marking the
     * parameters to default and null for superCall, and the helper fills those in before calling
     * the interface method.
     */
    public abstract class Defaults {
        /**
         * Bit values count the parameters after the repository: 1 is light, 2 is file and 4 is
         * header, so only bit 4 has any effect.
         */
        public static b_2 firmwareUpdate$default(TalsaNiaRepository talsaNiaRepository, Light light, File file, byte[] header, int mask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException before any default is
            // applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: firmwareUpdate");
            }
            // Example: mask 4 replaces any passed header with a new array of -128, 0, 0, 0, while
            // mask 0 or 3 keeps the caller's header. A fresh array is built on every call, so
            // callers never share one.
            if ((mask & 4) != 0) {
                header = new byte[]{Byte.MIN_VALUE, 0, 0, 0};
            }
            return talsaNiaRepository.firmwareUpdate(light, file, header);
        }

        /**
         * Bit value 1 is projectId, 2 is remotePolicy and 4 is continuation; only bit 2 is acted
         * on.
         */
        public static Object sharedProjectAccounts$default(TalsaNiaRepository talsaNiaRepository, ResourceId projectId, RemotePolicy remotePolicy, a_2 continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sharedProjectAccounts");
            }
            // When bit 2 is set, the passed remotePolicy is ignored and IF_NEEDED is used, so mask
            // 2 with any policy, even null, ends up as IF_NEEDED.
            if ((mask & 2) != 0) {
                remotePolicy = RemotePolicy.IF_NEEDED;
            }
            return talsaNiaRepository.sharedProjectAccounts(projectId, remotePolicy, continuation);
        }
    }
}
