package app.backup;

import app.model.Gateway;
import app.model.GatewayType;
import app.model.GatewayWithType;

import java.util.List;

/**
 * Basic DAO interface for simple device operations.
 */
public interface DeviceDao2 {

    /**
     * Finds all entries from the data store.
     *
     * @return list of entities
     */
    List<GatewayType> findAll();

    /**
     * Finds entries by associated group identifier.
     *
     * @param groupId group identifier
     * @return list of entities
     */
    List<GatewayWithType> findAllByGroup(long groupId);

    /**
     * Finds gateway type by its identifier.
     *
     * @param id gateway type identifier
     * @return entity or null
     */
    GatewayType findById(long id);

    /**
     * Finds gateway with its type by name.
     *
     * @param name gateway name
     * @return entity or null
     */
    GatewayWithType findByName(String name);

    /**
     * Stores gateway type into data store.
     *
     * @param type gateway type entity
     * @return row identifier
     */
    long insertGatewayType(GatewayType type);

    /**
     * Stores gateway into data store.
     *
     * @param device gateway entity
     * @return row identifier
     */
    long insertGateway(Gateway device);

    /**
     * Updates gateway in data store.
     *
     * @param device gateway entity for update
     */
    void updateGateway(Gateway device);

    /**
     * Deletes gateway by name.
     *
     * @param name gateway name
     */
    void deleteByName(String name);
}
