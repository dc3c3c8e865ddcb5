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
    Call<Place.Project> createTestResult(ResourceId projectId);

    Call<Place.Project> updateTestResultC(ResourceId.LocalId projectId, Place.Project metadata);

    Call<Place.Project> applyTestResultC(ResourceId projectId, Place.Project metadata);

    Call<Unit> refreshTestResult(ResourceId projectId);

    Call<ResourceId.LocalId> unarchiveTestResult(ResourceId.RemoteId id);

    Call<Project> removeTestResult(ResourceId.RemoteId id);

    Call<Place.Group2> saveTestResult(ResourceId groupId);

    Call<Place.Group2> setTestResultB(long groupId, Place.Group2 metadata);

    Call<Place.Group2> applyTestResultB(ResourceId groupId, Place.Group2 metadata);

    Call<Unit> archiveTestResult(ResourceId groupId);

    Call<Group> deleteTestResult(ResourceId.RemoteId groupId);

    Call<Place.Zone2> closeTestResult(ResourceId zoneId);

    Call<Place.Zone2> setTestResultD(long zoneId, Place.Zone2 metadata);

    Call<Place.Zone2> applyTestResultD(ResourceId zoneId, Place.Zone2 metadata);

    Call<Unit> validateTestResult(ResourceId zoneId);

    Call<Zone> cancelTestResult(ResourceId.RemoteId zoneId);

    Call<Place.SolnoTix2> restoreTestResult(ResourceId areaId);

    Call<Place.SolnoTix2> setTestResultA(long areaId, Place.SolnoTix2 metadata);

    Call<Place.SolnoTix2> applyTestResultA(ResourceId areaId, Place.SolnoTix2 metadata);

    Call<Unit> loadTestResult(ResourceId areaId);

    Call<SolnoTix> reopenTestResult(ResourceId.RemoteId areaId);

    Call<List<UnSyncedDevice>> getTestResult(ResourceId.LocalId projectId);

    Call<Unit> updateTestResultNote(ResourceId.LocalId projectId, String containerId, IncompleteDevice device);

    Call<IncompleteDevice> searchTestResults(ByteString lightMacAddress);

    Call<Zone> addTestResult(ByteString lightMacAddress);

    Call<Group> listTestResults(ByteString lightMacAddress);

    Call<Unit> findTestResults(ByteString lightMacAddress);

    Call<Unit> confirmTestResult(ResourceId.LocalId projectId);

    Call<ProjectTestResultsBackupStatus> exportTestResult(ResourceId.LocalId projectId);

    Call<Unit> createOrUpdateTestResultBackupData(ResourceId.LocalId projectId, boolean hasNewLocalTests);

    // The names the backup code (backup/ext/LocalPipeExt) calls, on the members above.

    default Call<Place.Project> getProject(ResourceId projectId) { return createTestResult(projectId); }

    default Call<Place.Project> lookup(ResourceId projectId) { return createTestResult(projectId); }

    default Call<Place.Project> createProject(ResourceId.LocalId projectId, Place.Project metadata) { return updateTestResultC(projectId, metadata); }

    default Call<Place.Project> updateProject(ResourceId projectId, Place.Project metadata) { return applyTestResultC(projectId, metadata); }

    default Call<Project> getCallByRemoteId(ResourceId.RemoteId id) { return removeTestResult(id); }

    default Call<ResourceId.LocalId> findLocalId(ResourceId.RemoteId id) { return unarchiveTestResult(id); }

    default Call<Place.Group2> getGroup(ResourceId groupId) { return saveTestResult(groupId); }

    default Call<Place.Group2> createGroup(long groupId, Place.Group2 metadata) { return setTestResultB(groupId, metadata); }

    default Call<Place.Group2> updateGroup(ResourceId groupId, Place.Group2 metadata) { return applyTestResultB(groupId, metadata); }

    default Call<Place.Zone2> getZone(ResourceId zoneId) { return closeTestResult(zoneId); }

    default Call<Place.Zone2> createZone(long zoneId, Place.Zone2 metadata) { return setTestResultD(zoneId, metadata); }

    default Call<Place.Zone2> updateZone(ResourceId zoneId, Place.Zone2 metadata) { return applyTestResultD(zoneId, metadata); }

    default Call<Place.SolnoTix2> getSolnoTix(ResourceId areaId) { return restoreTestResult(areaId); }

    default Call<Place.SolnoTix2> createSolnoTix(long areaId, Place.SolnoTix2 metadata) { return setTestResultA(areaId, metadata); }

    default Call<Place.SolnoTix2> updateSolnoTix(ResourceId areaId, Place.SolnoTix2 metadata) { return applyTestResultA(areaId, metadata); }

    default Call<Unit> deleteIncompleteDevices(ResourceId.LocalId projectId) { return confirmTestResult(projectId); }

    default Call<Unit> addIncompleteDevice(ResourceId.LocalId projectId, String containerId, IncompleteDevice device) { return updateTestResultNote(projectId, containerId, device); }

    // The names the online backup's change tracker calls.

    default Call<Place.Project> getPlace(ResourceId projectId) { return createTestResult(projectId); }

    default Call<ProjectTestResultsBackupStatus> testResultsStatus(ResourceId.LocalId projectId) { return exportTestResult(projectId); }

    default Call<ResourceId.LocalId> localIdFor(ResourceId.RemoteId id) { return unarchiveTestResult(id); }

    default Call<Project> projectFor(ResourceId.RemoteId id) { return removeTestResult(id); }

    // The stored node definitions under the names the upload's node definition providers
    // (iot/backup/export) read them: by local or remote id, and the zone or daylight area a remote id stands for.
    default Call<Place.Project> project(ResourceId projectId) { return createTestResult(projectId); }

    default Call<Place.Group2> group(ResourceId groupId) { return saveTestResult(groupId); }

    default Call<Place.Zone2> zone(ResourceId zoneId) { return closeTestResult(zoneId); }

    default Call<Place.SolnoTix2> solnoTix(ResourceId areaId) { return restoreTestResult(areaId); }

    default Call<Zone> zoneEntity(ResourceId.RemoteId zoneId) { return cancelTestResult(zoneId); }

    default Call<SolnoTix> solnoTixEntity(ResourceId.RemoteId areaId) { return reopenTestResult(areaId); }

    default Call<Place.Group2> groupPlace(ResourceId groupId) { return saveTestResult(groupId); }

    default Call<Place.Zone2> zonePlace(ResourceId zoneId) { return closeTestResult(zoneId); }

    default Call<Place.SolnoTix2> solnoTixPlace(ResourceId areaId) { return restoreTestResult(areaId); }

    default Call<Zone> zoneByRemoteId(ResourceId.RemoteId zoneId) { return cancelTestResult(zoneId); }

    default Call<SolnoTix> solnoTixByRemoteId(ResourceId.RemoteId areaId) { return reopenTestResult(areaId); }
}
