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
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

/**
 * Project, group, zone, light, account and device operations. Devices are addressed by ByteString
 * address, stored entities by long id.
 */
public interface TalsaNiaRepository {

    Single getLocalProject(ResourceId.LocalId localId);

    Object addLightsToGroup(List lights, Group group, boolean force, Continuation continuation);

    Completable removeGroup(long groupId);

    Flow addGateway(GatewaySpecification gatewaySpecification);

    Object connectDevice(ByteString address, Continuation continuation);

    Object setLevelRange(long id, int minLevel, int maxLevel, Continuation continuation);

    Object deleteGroup(Group group, Continuation continuation);

    Object assignDeviceToProject(long projectId, ByteString address, Continuation continuation);

    Object identifyDevice(ByteString address, Continuation continuation);

    Object getProjectById(long projectId, Continuation continuation);

    Completable disconnectDevice(ByteString address);

    Object getGroupById(long groupId, Continuation continuation);

    Flow observeProject(ResourceId projectId);

    Single getProjects();

    Single getGroupLights(Group group);

    Object readDeviceInfo(ByteString address, Continuation continuation);

    Object getProjectDetails(ResourceId projectId, RemotePolicy remotePolicy, Continuation continuation);

    Object getZoneById(long zoneId, Continuation continuation);

    Object getLightById(long lightId, Continuation continuation);

    Object updateZone(Zone zone, Continuation continuation);

    Object getNetworkById(long networkId, Continuation continuation);

    Object resetDevice(ByteString address, Continuation continuation);

    Completable blinkDevice(ByteString address);

    Object syncProjects(Continuation continuation);

    Object addDeviceToGroup(long groupId, ByteString address, Continuation continuation);

    Object setDeviceLevel(ByteString address, int level, Continuation continuation);

    Single getDeviceByAddress(ByteString address);

    Single getZones(long groupId);

    Object getAccounts(Continuation continuation);

    Object createGroup(Group group, String name, List lights, List zones, Continuation continuation);

    Object deleteZoneById(long zoneId, Continuation continuation);

    Single getProjectGroups(ResourceId.LocalId localId);

    Object deleteLight(long lightId, Continuation continuation);

    Object createSolnoTix(SolnoTix solnoTix, Continuation continuation);

    Object getCurrentAccount(Continuation continuation);

    Object updateLight(Light light, Continuation continuation);

    Object logout(Continuation continuation);

    Object refreshProjects(RemotePolicy remotePolicy, Continuation continuation);

    Object deleteNetwork(long networkId, Continuation continuation);

    Single getLightsPage(long groupId, int page);

    Completable deleteLocalProject(ResourceId.LocalId localId);

    Object getGroupsOfProject(long projectId, Continuation continuation);

    Object moveGroupToProject(ResourceId.LocalId localId, long groupId, Continuation continuation);

    Object updateProjectDetails(ResourceId.LocalId localId, String name, String description, String location, Continuation continuation);

    Object shareProject(ResourceId.LocalId localId, List accounts, Continuation continuation);

    Object addAccount(Account account, Continuation continuation);

    Object getSensorsOfGroup(long groupId, Continuation continuation);

    Flow commissionGateway(long projectId, GatewayAdvertisement advertisement, GatewayType gatewayType);

    Object getSwitchesOfGroup(long groupId, Continuation continuation);

    Object updateAccount(Account account, Continuation continuation);

    Object deleteAccount(AccountDeletionMode deletionMode, Continuation continuation);

    Object applyLevelsToLights(long groupId, long zoneId, List lights, Levels levels, Continuation continuation);

    Completable removeZone(long zoneId);

    Object moveDeviceToGroup(ByteString address, long groupId, Continuation continuation);

    Object uploadProject(ResourceId.LocalId localId, Continuation continuation);

    Observable observeAccount();

    Flow addSensor(long groupId, SensorType sensorType);

    Object applyTemplateToLight(Template template, Light light, Continuation continuation);

    Object updateGroup(Group group, String name, String description, List lights, Continuation continuation);

    Object updateLightDetails(Light light, String name, String description, List groups, Continuation continuation);

    Object getGatewaySpecifications(Continuation continuation);

    Object syncGroup(Group group, Continuation continuation);

    Object readDeviceDiagnostics(ByteString address, Continuation continuation);

    Object getZonesOfGroup(long groupId, Continuation continuation);

    Object renameProject(ResourceId.LocalId localId, String name, Continuation continuation);

    Object getGroupConfiguration(Group group, Continuation continuation);

    Object getLightsOfZone(long zoneId, Continuation continuation);

    Single getZonesPage(long groupId, int page);

    Single setGroupEnabled(long groupId, boolean enabled);

    Object getDaylightAreasOfZone(long zoneId, Continuation continuation);

    Object readDeviceFirmwareVersion(ByteString address, Continuation continuation);

    Object resetGroup(Group group, Continuation continuation);

    Flow removeSensor(long groupId, SensorType sensorType);

    Object getRegistrationStatus(Continuation continuation);

    Flow syncProject(ResourceId projectId);

    Flow downloadProject(ResourceId projectId, boolean overwrite);

    Object getEnergyReport(long groupId, Date from, Date to, Continuation continuation);

    Flow scanDevices(ScanInterval scanInterval);

    Single getGroup(long groupId);

    Object deleteZone(Zone zone, Continuation continuation);

    Single getZone(long zoneId);

    Object restoreProject(ResourceId.LocalId localId, Continuation continuation);

    Single getLight(long lightId);

    Object getLightConfiguration(long lightId, Continuation continuation);

    Flow addSwitch(long groupId, SwitchType switchType);

    Object updateSolnoTix(SolnoTix solnoTix, Continuation continuation);

    Completable removeLight(long lightId);

    Object commissionLight(long groupId, Advertisement advertisement, Continuation continuation);

    Completable stopIdentifyDevice(ByteString address);

    Single setDeviceOn(ByteString address, boolean on);

    Single getProject(ResourceId projectId, RemotePolicy remotePolicy);

    Object readDeviceConfiguration(ByteString address, Continuation continuation);

    Object syncZone(Zone zone, Continuation continuation);

    Completable removeNetwork(long networkId);

    Single decommissionDevice(ByteString address, DecommissioningType decommissioningType);

    Object performDecommissioning(ByteString address, DecommissioningType decommissioningType, Continuation continuation);

    Object getNetworkKey(long networkId, Continuation continuation);

    Object applyLevelsToLight(long groupId, long lightId, Levels levels, Continuation continuation);

    Completable removeGateway(long gatewayId);

    Object readDeviceState(ByteString address, Continuation continuation);

    Object getGatewayById(long gatewayId, Continuation continuation);

    Object applyTemplateToZone(Template template, Zone zone, boolean overwrite, Continuation continuation);

    Single getProjectList(RemotePolicy remotePolicy);

    Object deleteGateway(long gatewayId, Continuation continuation);

    Object register(RegistrationStatus registrationStatus, String firstName, String lastName, String company, Continuation continuation);

    Flow observeProjects();

    Flow observeSync();

    Object setGroupLevel(long groupId, int level, Continuation continuation);

    Object requestPasswordReset(String email, Continuation continuation);

    Object getProjectNetworks(long projectId, Continuation continuation);

    Observable observeProjectDetails(ResourceId projectId, RemotePolicy remotePolicy);

    Object readDeviceEnergy(ByteString address, Continuation continuation);

    Completable clearZone(Zone zone);

    Object readDeviceSettings(ByteString address, Continuation continuation);

    Flow observeGroup(long groupId);

    Object getSensorById(long sensorId, Continuation continuation);

    Object getSwitchById(long switchId, Continuation continuation);

    Object exportProject(ResourceId.LocalId localId, Continuation continuation);

    Single getLocalProjectZones(ResourceId.LocalId localId);

    Object addLightsToZone(long zoneId, List lights, Continuation continuation);

    Single getLocalProjects();

    Object acceptInvitation(String invitationId, Continuation continuation);

    Object addProjectAccounts(ResourceId projectId, List accounts, Continuation continuation);

    Object deleteSensor(long sensorId, Continuation continuation);

    Object createZone(Zone zone, Continuation continuation);

    Completable decommissionLight(long lightId, DecommissioningType decommissioningType);

    /**
     * remotePolicy may be omitted through Defaults, which then uses IF_NEEDED.
     */
    Object sharedProjectAccounts(ResourceId projectId, RemotePolicy remotePolicy, Continuation continuation);

    Object updateZoneDetails(Zone zone, String name, List lights, List sensors, Continuation continuation);

    Object readDeviceParameters(ByteString address, Continuation continuation);

    Object updateRegistrationStatus(String accountId, RegistrationStatus registrationStatus, Continuation continuation);

    Object deleteSwitch(long switchId, Continuation continuation);

    Object saveGroup(Group group, Continuation continuation);

    Object duplicateProject(ResourceId.LocalId localId, Continuation continuation);

    Object login(String email, String password, Continuation continuation);

    Object getUserProfile(Continuation continuation);

    Object closeProject(ResourceId.LocalId localId, Continuation continuation);

    Object removeLightFromGroup(Light light, Continuation continuation);

    Completable removeGroupFromProject(ResourceId.LocalId localId, long groupId);

    Completable rebootDevice(ByteString address);

    Object getLightsOfGroup(long groupId, Continuation continuation);

    /**
     * header may be omitted through Defaults, which then supplies a fixed four-byte value.
     */
    Flow firmwareUpdate(Light light, File file, byte[] header);

    Object readDeviceStatus(ByteString address, Continuation continuation);

    Object getSolnoTixById(long solnoTixId, Continuation continuation);

    Completable removeSolnoTix(long solnoTixId);

    Object copySettingsToLights(List lights, Light source, Continuation continuation);

    Object moveLightsToZone(List lights, Zone zone, boolean overwrite, Continuation continuation);

    Object deleteSolnoTix(long solnoTixId, Continuation continuation);

    Object setDeviceScene(ByteString address, int scene, Continuation continuation);

    TalsaNiaConfiguration getConfiguration();

    Object getGroupLevels(long groupId, Continuation continuation);

    Object getZoneLevels(long zoneId, Continuation continuation);

    Object getLightLevels(long lightId, Continuation continuation);

    Object deleteProject(long projectId, Continuation continuation);

    Object createZoneInGroup(long groupId, String name, List lights, Continuation continuation);

    Single setZoneEnabled(long zoneId, boolean enabled);

    Object getProjectSummary(long projectId, Continuation continuation);

    Object openProject(ResourceId.LocalId localId, Continuation continuation);

    Object setZoneLevel(long zoneId, int level, Continuation continuation);

    Object deleteInvitation(String invitationId, Continuation continuation);

    Object applyTemplateToGroup(Template template, Group group, boolean overwrite, Continuation continuation);

    Single getLocalProjectLights(ResourceId.LocalId localId);

    Object updateZoneInfo(Zone zone, String name, String description, List lights, Continuation continuation);

    Object verifyEmail(String code, Continuation continuation);

    Object clearLocalData(Continuation continuation);

    Object getGroupZones(Group group, Continuation continuation);

    Flow removeSwitch(long groupId, SwitchType switchType);

    Object searchProjects(String query, Continuation continuation);

    Object checkFirmwareCompatibility(long lightId, Version currentVersion, Version targetVersion, Continuation continuation);

    Object syncLight(Light light, Continuation continuation);

    Single getDeviceInfo(ByteString address);

    Single getNetwork(long networkId);

    Object getGroupSensors(Group group, Continuation continuation);

    Object importProject(String name, String fileName, InputStream inputStream, Continuation continuation);

    /**
     * Fill in omitted arguments. Each mask bit stands for one parameter position, lowest bit
     * first. For example, firmwareUpdate with mask 4 means only header (third) was omitted.
     */
    public abstract class Defaults {
        public static Flow firmwareUpdate$default(TalsaNiaRepository talsaNiaRepository, Light light, File file, byte[] header, int mask, Object superCall) {
            // A non-null superCall is rejected with UnsupportedOperationException before any
            // defaults are applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: firmwareUpdate");
            }
            // Bit 4 is the third parameter. A header passed in is kept only when this bit is
            // clear.
            if ((mask & 4) != 0) {
                header = new byte[]{Byte.MIN_VALUE, 0, 0, 0};
            }
            return talsaNiaRepository.firmwareUpdate(light, file, header);
        }

        public static Object sharedProjectAccounts$default(TalsaNiaRepository talsaNiaRepository, ResourceId projectId, RemotePolicy remotePolicy, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sharedProjectAccounts");
            }
            // Bit 2 is the second parameter, so mask 2 replaces remotePolicy with IF_NEEDED.
            if ((mask & 2) != 0) {
                remotePolicy = RemotePolicy.IF_NEEDED;
            }
            return talsaNiaRepository.sharedProjectAccounts(projectId, remotePolicy, continuation);
        }
    }
}
