/*
 * Declares the remote operations for schemes, accounts and projects, each returning a Call, plus a
 * factory that builds a service from a CallProvider and a StatusCallback. createBatchRemotePipe
 * hands out a DeviceCollection whose calls can be sent together, and the Defaults helper lets that
 * listener be left out.
 */
package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.RegistrationStatus;

public interface RemoteService extends CloudRequests {

    Call loadDeviceTypeScheme(SchemeDefinition schemeDefinition);

    DeviceCollection createBatchRemotePipe(ChangeListener changeListener);

    Call loadFeatureScheme(SchemeDefinition schemeDefinition);

    Call recoverPassword(String id);

    void clearTokens();

    Call loadSupportedDevices();

    Call verifyRegistration(RegistrationStatus registrationStatus, String first, String key, String last);

    Call deleteCurrentlyLoggedInAccount();

    Call registerUser(String id);

    Call login(String id, String name);

    Call loadToolScheme(SchemeDefinition schemeDefinition);

    Call loadDeviceTypeSpecificScheme(SchemeDefinition schemeDefinition);

    Call loadAllProjects();

    Call resendVerificationCode(String id, RegistrationStatus registrationStatus);

    public interface Factory {
        RemoteService create(CallProvider callProvider, StatusCallback statusCallback);
    }

    public abstract class Defaults {
        /**
         * A non-null superCall is refused with UnsupportedOperationException. Otherwise mask bit 1
         * replaces the listener with null before delegating, so the pipe is created with no
         * ChangeListener.
         */
        public static /* synthetic */ DeviceCollection createBatchRemotePipe$default(RemoteService remoteService, ChangeListener changeListener, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createBatchRemotePipe");
            }
            if ((mask & 1) != 0) {
                changeListener = null;
            }
            return remoteService.createBatchRemotePipe(changeListener);
        }
    }

}
