/*
 * Declares how a Project is obtained through a Call: it can be created from a CloudProject and a
 * cloud token, or updated from an existing Project or from a CloudProject with a token. A nested
 * factory builds a downloader from ApiServices. The static bridges in BackupDownloadDefaults take
 * a bit mask and forward to the two-argument create and update methods.
 */
package com.rensabex.talsania.iot.backup.download;

import com.rensabex.talsania.core.Call;

import app.cloud.CloudProject;
import app.model3.ApiServices;
import app.model3.Project;

public interface BackupDownloader {
    Call<Project> create(CloudProject project, String cloudToken);

    Call<Project> update(Project project);

    Call<Project> update(CloudProject project, String cloudToken);

    // Default-argument bridges: when the mask has 2 set, cloudToken was omitted and defaults to null.
    abstract class BackupDownloadDefaults {
        /**
         * A non-null marker is rejected before any dispatch. Only bit 2 of the mask decides the
         * token: mask 3 passes null, and mask 1 passes the given cloudToken.
         */
        public static Call create(BackupDownloader downloader, CloudProject project, String cloudToken, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create");
            }
            return downloader.create(project, (mask & 2) != 0 ? null : cloudToken);
        }

        /**
         * The project parameter is a CloudProject, so this resolves to update(CloudProject,
         * String) and never to update(Project).
         */
        public static Call update(BackupDownloader downloader, CloudProject project, String cloudToken, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
            }
            return downloader.update(project, (mask & 2) != 0 ? null : cloudToken);
        }
    }

    public interface BackupDownloaderFactory {
        abstract BackupDownloader create(ApiServices services);
    }
}
