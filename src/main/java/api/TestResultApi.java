/*
 * Each of the four node kinds (project, group, zone and daylight area) follows one pattern. Its
 * Place record is read, updated and deleted by any ResourceId and created from a local id. A
 * RemoteId lookup leads back to the local entity. Projects are created with a ResourceId.LocalId,
 * the other kinds with a raw long. The default methods at the end add no logic: each passes its
 * argument unchanged to one abstract method, so lookup, getPlace and project all reach getProject.
 */
package api;

import app.model3.ByteString;
import app.model3.IncompleteDevice;
import app.model3.Place;
import app.model3.Project;
import app.model3.ProjectTestResultsBackupStatus;
import app.model3.ResourceId;
import app.model3.UnSyncedDevice;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Zone;
import java.util.List;
import kotlin.Unit;

/**
 * What the online backup keeps locally: the cloud ids and ETags of projects, groups, zones and
 * daylight areas (found by local or remote id), the devices not synced yet and the test-result
 * backup state of each project.
 */
public interface TestResultApi {
    Call<Place.Project> getProject(ResourceId projectId);

    Call<Place.Project> createProject(ResourceId.LocalId projectId, Place.Project metadata);

    Call<Place.Project> updateProject(ResourceId projectId, Place.Project metadata);

    Call<Unit> deleteProject(ResourceId projectId);

    /**
     * Maps a RemoteId to its LocalId only; findProjectByRemoteId below returns the full Project
     * instead.
     */
    Call<ResourceId.LocalId> findLocalId(ResourceId.RemoteId id);

    Call<Project> findProjectByRemoteId(ResourceId.RemoteId id);

    Call<Place.Group2> getGroup(ResourceId groupId);

    Call<Place.Group2> createGroup(long groupId, Place.Group2 metadata);

    Call<Place.Group2> updateGroup(ResourceId groupId, Place.Group2 metadata);

    Call<Unit> deleteGroup(ResourceId groupId);

    Call<Group> findGroupByRemoteId(ResourceId.RemoteId groupId);

    Call<Place.Zone2> getZone(ResourceId zoneId);

    Call<Place.Zone2> createZone(long zoneId, Place.Zone2 metadata);

    Call<Place.Zone2> updateZone(ResourceId zoneId, Place.Zone2 metadata);

    Call<Unit> deleteZone(ResourceId zoneId);

    Call<Zone> findZoneByRemoteId(ResourceId.RemoteId zoneId);

    Call<Place.SolnoTix2> getSolnoTix(ResourceId areaId);

    Call<Place.SolnoTix2> createSolnoTix(long areaId, Place.SolnoTix2 metadata);

    Call<Place.SolnoTix2> updateSolnoTix(ResourceId areaId, Place.SolnoTix2 metadata);

    Call<Unit> deleteSolnoTix(ResourceId areaId);

    Call<SolnoTix> findSolnoTixByRemoteId(ResourceId.RemoteId areaId);

    /**
     * Devices are read back per project as UnSyncedDevice, while addIncompleteDevice stores an
     * IncompleteDevice together with a containerId string.
     */
    Call<List<UnSyncedDevice>> getIncompleteDevices(ResourceId.LocalId projectId);

    Call<Unit> addIncompleteDevice(ResourceId.LocalId projectId, String containerId, IncompleteDevice device);

    /**
     * The single-device lookups, including the zone and group ones, are keyed by the light's
     * ByteString address, not by project.
     */
    Call<IncompleteDevice> findIncompleteDevice(ByteString lightMacAddress);

    Call<Zone> findZoneOfIncompleteDevice(ByteString lightMacAddress);

    Call<Group> findGroupOfIncompleteDevice(ByteString lightMacAddress);

    Call<Unit> deleteIncompleteDevice(ByteString lightMacAddress);

    /**
     * Clears a whole project's entries at once, whereas deleteIncompleteDevice removes one light's
     * entry.
     */
    Call<Unit> deleteIncompleteDevices(ResourceId.LocalId projectId);

    Call<ProjectTestResultsBackupStatus> getTestResultsBackupStatus(ResourceId.LocalId projectId);

    /**
     * Records only whether new local tests exist; getTestResultsBackupStatus reads the stored
     * status back.
     */
    Call<Unit> createOrUpdateTestResultBackupData(ResourceId.LocalId projectId, boolean hasNewLocalTests);

    // The names the backup code (backup/ext/LocalPipeExt) calls, on the members above.

    default Call<Place.Project> lookup(ResourceId projectId) { return getProject(projectId); }

    /**
     * getCallByRemoteId and projectFor are both aliases of findProjectByRemoteId and return the
     * same Call type.
     */
    default Call<Project> getCallByRemoteId(ResourceId.RemoteId id) { return findProjectByRemoteId(id); }

    // The names the online backup's change tracker calls.

    default Call<Place.Project> getPlace(ResourceId projectId) { return getProject(projectId); }

    default Call<ProjectTestResultsBackupStatus> testResultsStatus(ResourceId.LocalId projectId) { return getTestResultsBackupStatus(projectId); }

    default Call<ResourceId.LocalId> localIdFor(ResourceId.RemoteId id) { return findLocalId(id); }

    default Call<Project> projectFor(ResourceId.RemoteId id) { return findProjectByRemoteId(id); }

    // The stored node definitions under the names the upload's node definition providers
    // (iot/backup/export) read them: by local or remote id, and the zone or daylight area a remote id stands for.
    default Call<Place.Project> project(ResourceId projectId) { return getProject(projectId); }

    /**
     * group and groupPlace are both getGroup; likewise zone and zonePlace share getZone, and
     * solnoTix and solnoTixPlace share getSolnoTix.
     */
    default Call<Place.Group2> group(ResourceId groupId) { return getGroup(groupId); }

    default Call<Place.Zone2> zone(ResourceId zoneId) { return getZone(zoneId); }

    default Call<Place.SolnoTix2> solnoTix(ResourceId areaId) { return getSolnoTix(areaId); }

    /**
     * The entity lookups take only a ResourceId.RemoteId; zoneByRemoteId and solnoTixByRemoteId
     * below repeat these two.
     */
    default Call<Zone> zoneEntity(ResourceId.RemoteId zoneId) { return findZoneByRemoteId(zoneId); }

    default Call<SolnoTix> solnoTixEntity(ResourceId.RemoteId areaId) { return findSolnoTixByRemoteId(areaId); }

    default Call<Place.Group2> groupPlace(ResourceId groupId) { return getGroup(groupId); }

    default Call<Place.Zone2> zonePlace(ResourceId zoneId) { return getZone(zoneId); }

    default Call<Place.SolnoTix2> solnoTixPlace(ResourceId areaId) { return getSolnoTix(areaId); }

    default Call<Zone> zoneByRemoteId(ResourceId.RemoteId zoneId) { return findZoneByRemoteId(zoneId); }

    default Call<SolnoTix> solnoTixByRemoteId(ResourceId.RemoteId areaId) { return findSolnoTixByRemoteId(areaId); }
}
