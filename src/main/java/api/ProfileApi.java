package api;

import app.model3.ByteString;
import app.model3.EmergencyTestResult;
import com.rensabex.talsania.core.Call;
import java.util.List;

/**
 * The results of the emergency tests the lights ran.
 */
public interface ProfileApi {
    Call<EmergencyTestResult> addOrUpdate(EmergencyTestResult emergencyTestResult);

    Call<List<EmergencyTestResult>> findAllCompletedTestsByLightAddress(ByteString lightAddress);
}
