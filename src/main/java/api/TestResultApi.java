package api;

import model.Query;
import app.model3.ResourceId;
import model.TestResultScope;
import app.model3.IncompleteDevice;
import com.rensabex.talsania.core.Call;

/**
 * Some methods accept any ResourceId, while others accept only a LocalId or a RemoteId, so callers
 * must pass the matching kind.
 */
public interface TestResultApi {
    Call createTestResult(ResourceId id);

    Call setTestResultD(long id, TestResultScope.Zone2 zone);

    Call updateTestResultC(ResourceId.LocalId id, TestResultScope.Project2 solnoTix2);

    Call removeTestResult(ResourceId.RemoteId id);

    Call applyTestResultC(ResourceId id, TestResultScope.Project2 solnoTix2);

    Call applyTestResultB(ResourceId id, TestResultScope.Group2 group);

    /**
     * Static helper for calls that supply a bitmask of omitted arguments instead of a value for
     * the boolean.
     */
    abstract class TestResultDefaults {
        // Applies the default value (false) of the second parameter when its bit is set in the mask
        public static Call defaultsForCreateOrUpdate(TestResultApi testResultApi, ResourceId.LocalId id, boolean value, int mask, Object marker) {
            // Only a null marker reaches the interface method; any other marker throws below.
            if (marker == null) {
                // The 2 bit marks the boolean as omitted, so mask 2 or 3 forces false even if true
                // was passed, and mask 0 or 1 keeps the caller's value.
                if ((mask & 2) != 0) {
                    value = false;
                }
                return testResultApi.createOrUpdateTestResultBackupData(id, value);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrUpdateTestResultBackupData");
        }
    }

    Call unarchiveTestResult(ResourceId.RemoteId id);

    Call applyTestResultA(ResourceId id, TestResultScope.SolnoTix2 solnoTix2);

    Call saveTestResult(ResourceId id);

    Call exportTestResult(ResourceId.LocalId id);

    Call find(Query testResult);

    Call deleteTestResult(ResourceId.RemoteId id);

    Call reopenTestResult(ResourceId.RemoteId id);

    Call restoreTestResult(ResourceId id);

    /**
     * The boolean has a default of false only when called through the helper above.
     */
    Call createOrUpdateTestResultBackupData(ResourceId.LocalId id, boolean z);

    Call setTestResultB(long id, TestResultScope.Group2 group);

    Call archiveTestResult(ResourceId id);

    Call getTestResult(ResourceId.LocalId id);

    Call closeTestResult(ResourceId id);

    Call confirmTestResult(ResourceId.LocalId id);

    Call updateTestResultNote(ResourceId.LocalId id, String gateway, IncompleteDevice incompleteDevice);

    Call setTestResultA(long id, TestResultScope.SolnoTix2 solnoTix2);

    Call loadTestResult(ResourceId id);

    Call listTestResults(Query testresult);

    Call addTestResult(Query request);

    Call refreshTestResult(ResourceId id);

    Call applyTestResultD(ResourceId id, TestResultScope.Zone2 zone);

    Call search(Query testResult);

    Call cancelTestResult(ResourceId.RemoteId id);

    Call validateTestResult(ResourceId id);
}
