package api;

import model.Query;
import app.model3.EmergencyTestResult;
import com.rensabex.talsania.core.Call;

/**
 * Profiles are listed by Query or looked up from an EmergencyTestResult.
 */
public interface ProfileApi {
    Call listProfiles(Query result);

    Call findProfile(EmergencyTestResult result);
}
