package api;

import model.Query;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;

public interface GroupApi {
    Call updateGroup(Group gateway);

    Call createGroup(Query request);

    Call getGroup(long value);

    Call getGroupSettings(long id);

    Call replaceGroup(long id, Group gateway);

    Call deactivateGroup(long id);

    /**
     * The enabled state is passed as an explicit boolean, while activateGroup and deactivateGroup
     * take only the id.
     */
    Call setGroupEnabled(long id, boolean value);

    Call resetGroup(long value);

    Call lockGroup(long value);

    Call deleteGroup(long value);

    Call findGroup(String gateway);

    /**
     * Takes an int level and a separate boolean flag besides the group id.
     */
    Call setGroupLevel(long id, int value, boolean value2);

    Call clearGroup(long value);

    Call activateGroup(long id);

    Call fetchGroupLights(long value);

    Call renameGroup(long id, String gateway);
}
