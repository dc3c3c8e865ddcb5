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
     * Finds entries by associated zone identifier.
     *
     * @param zoneId zone identifier
     * @return list of entities
     */
    List<GatewayWithType> findAllByZone(long zoneId);

    /**
     * Finds gateway type by its identifier.
     *
     * @param id gateway type identifier
     * @return entity or null
     */
    GatewayType findById(long id);

    /**
     * Finds gateway with its type by key.
     *
     * @param key gateway key
     * @return entity or null
     */
    GatewayWithType findByKey(String key);

    /**
     * Stores gateway into data store.
     *
     * @param device gateway entity
     * @return row identifier
     */
    long insertDevice(GatewayType type);

    /**
     * Stores gateway type into data store.
     *
     * @param type gateway type entity
     * @return row identifier
     */
    long insertEntry(Gateway device);

    /**
     * Updates gateway in data store.
     *
     * @param device gateway entity for update
     */
    void updateEntry(Gateway device);

    /**
     * Deletes gateway by key.
     *
     * @param key gateway key
     */
    void deleteByKey(String key);
}
