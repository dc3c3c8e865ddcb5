/*
 * Builds Calls that list a resource's objects under a RemotePolicy, or that restrict or share its
 * access for a list of strings.
 */
package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.RemotePolicy;

import java.util.List;

public interface RemoteCommands {

    Call<List<Object>> all(ResourceId resourceId, RemotePolicy remotePolicy);

    Call<List<Object>> restrictAccess(ResourceId resourceId, List<String> list);

    Call<List<Object>> shareAccess(ResourceId resourceId, List<String> list);
}
