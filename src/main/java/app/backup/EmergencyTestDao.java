/*
 * Declares reads of emergency test results with their light, by id or by light and result codes,
 * and an insert returning a long.
 */
package app.backup;

import app.model.EmergencyTestResult;
import app.model.EmergencyTestResultWithLight;

import java.util.List;
import java.util.Set;

public interface EmergencyTestDao {
    List<EmergencyTestResultWithLight> getEmergencyTests(long lightId, Set<Integer> result, String orderBy);

    EmergencyTestResultWithLight findEmergencyTestById(long id);

    long insertEmergencyTest(EmergencyTestResult result);

}
