/*
 * Declares the storage operations for project records: inserts that return a long, updates keyed
 * by an entity or by ids, deletes, and reads that return FullProject, ProjectCertificate or lists
 * of Account. Implementations supply all of the behaviour.
 */
package app.backup;

import app.model.Account;
import app.model.FullProject;
import app.model.Project;
import app.model.ProjectCertificate;
import app.model.ProjectLocalData;

import java.util.List;

public interface ConfigurationDao {
    long insertConfigurationEntry(ProjectLocalData data);

    long insertConfigurationKey(Project settings);

    void updateConfigurationEntry(Project entry);

    void updateConfigurationSettings(ProjectLocalData settings);

    /**
     * Takes the key and the certificate as raw byte arrays, together with both ids.
     */
    void updateConfigurationKeys(long nrfId, long groupId, byte[] key, byte[] certificate);

    void updateConfiguration(long nrfId, long groupId);

    void deleteConfiguration(long nrfId);

    void deleteConfigurationKey(Project settings);

    FullProject findConfigurationById(long id);

    FullProject findConfigurationByGroup(long groupId);

    FullProject findConfigurationKeys(long zoneId);

    ProjectCertificate findConfigurationSetting(long nodeId, long zoneId);

    List<Account> getConfigurationsByZone(long groupId);

    List<FullProject> getAllConfigurations();
}
