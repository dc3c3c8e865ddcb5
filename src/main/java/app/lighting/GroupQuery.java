package app.lighting;

import com.rensabex.talsania.core.data.Light;

import java.util.List;

public interface GroupQuery {

    /**
     * Returns the groups the given light belongs to, as an untyped list.
     */
    public abstract List getGroups(final Light light);
}
