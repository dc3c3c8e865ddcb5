package config.loading;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;

/**
 * Group loading used by the hybrid routine for groups marked hybrid.
 */
public interface HybridGroupLoading {
    Call loadGroup(Group group);

    Call loadGroupHybrid(Group group);
}
