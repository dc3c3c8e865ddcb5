package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.RemotePolicy;

import java.util.List;

/**
 * Each command targets one resource id and returns a Call.
 */
public interface RemoteCommands {

    Call sendPolicy(ResourceId resourceId, RemotePolicy remotePolicy);

    Call sendSchemes(ResourceId resourceId, List list);

    Call sendValues(ResourceId resourceId, List list);
}
