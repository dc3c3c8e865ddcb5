package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.RegistrationStatus;

public interface RemoteService extends CloudRequests {

    Call cancel(SchemeDefinition schemeDefinition);

    DeviceCollection createBatchRemotePipe(ChangeListener changeListener);

    Call execute(SchemeDefinition schemeDefinition);

    Call fetch(String id);

    void invalidate();

    Call refresh();

    Call register(RegistrationStatus registrationStatus, String first, String key, String last);

    Call reload();

    Call remove(String id);

    Call rename(String id, String name);

    Call schedule(SchemeDefinition schemeDefinition);

    Call sendRequest(SchemeDefinition schemeDefinition);

    Call sync();

    Call updateStatus(String id, RegistrationStatus registrationStatus);

    /**
     * Creates a service bound to the given call provider and status callback.
     */
    public interface Factory {
        RemoteService create(CallProvider callProvider, StatusCallback statusCallback);
    }

    public abstract class Defaults {
        /**
         * A non-null superCall always throws. Otherwise mask bit 1 replaces the listener with
         * null, so callers may omit it.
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
