package app.backup;

import app.model.DeviceRecord;
import app.model.EnergyMeasurement;
import app.model.EnergyReport;
import app.model.EnergyReportWithMeasurements;

import java.util.Date;
import java.util.List;

/**
 * Basic E.M. DAO.
 */
public interface MeasurementDao {

    /**
     * Find energy report by reference.
     *
     * @param ref report reference
     * @return entity of report with items
     */
    EnergyReportWithMeasurements findByRef(long ref);

    /**
     * Find energy report by owner identifier.
     *
     * @param zoneId zone identifier (ID)
     * @return entity of report with items
     */
    EnergyReportWithMeasurements findByOwner(long zoneId);

    /**
     * Insert EnergyReport into data store.
     *
     * @param item entity item for insertion
     * @return generated internal ID
     */
    long insertRecord(EnergyReport item);

    /**
     * Insert DeviceRecord into data store.
     *
     * @param item entity item for insertion
     */
    void insertItem(DeviceRecord item);

    /**
     * Find energy measurement data by code.
     *
     * @param code energy report code
     * @return entity of measured data
     */
    EnergyMeasurement findByCode(String code);

    /**
     * Find energy measurement data by range.
     *
     * @param zoneId  zone identifier
     * @param startDt start of range
     * @param endDt   end of range
     * @return list of entities
     */
    List<EnergyReportWithMeasurements> findBetween(long zoneId, Date startDt, Date endDt);

    /**
     * Finds latest energy report.
     *
     * @param zoneId zone identifier
     * @return entity of report with items
     */
    EnergyReportWithMeasurements findLatest(long zoneId);

    /**
     * Find energy report by identifier.
     *
     * @param deviceId identifier
     * @return entity of report with items
     */
    EnergyReportWithMeasurements findById(long deviceId);

    /**
     * Insert EnergyMeasurement into data store.
     *
     * @param item entity item for insertion
     * @return generated internal ID
     */
    long insertEntity(EnergyMeasurement item);

    /**
     * Finds all entries associated with group.
     *
     * @param groupId group identifier
     * @return list of entities
     */
    List<EnergyReportWithMeasurements> findAllByGroup(long groupId);

    /**
     * Finds one page of entries.
     *
     * @param reportCode report code
     * @param pageLimit  page size
     * @param pageOffset page offset
     * @return list of entities
     */
    List<EnergyReportWithMeasurements> findPage(long reportCode, int pageLimit, int pageOffset);
}
