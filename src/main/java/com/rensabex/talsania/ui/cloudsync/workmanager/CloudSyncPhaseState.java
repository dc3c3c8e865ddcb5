package com.rensabex.talsania.ui.cloudsync.workmanager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A phase of the cloud sync work, identified by its phase id.
 */
public interface CloudSyncPhaseState {
    /**
     * Shared instance through which findByPhaseId is called.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * @return The id for this phase
     */
    int getPhaseId();

    /**
     * The upload phase states.
     */
    enum Upload implements CloudSyncPhaseState {
        /**
         * Upload ids run 101 to 104 and download ids 201 to 204. Ids must stay unique across both
         * enums, because the lookup returns the first match.
         */
        UPLOAD_INITIALISED(101),
        UPLOAD_IN_PROGRESS(102),
        UPLOAD_DEVICE_INFORMATION(103),
        DONE(104);

        /**
         * Built once from values(), so getEntries() returns the same list on every call.
         */
        private static final EnumEntries<Upload> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int phaseId;

        Upload(int phaseId) {
            this.phaseId = phaseId;
        }

        public static EnumEntries<Upload> getEntries() {
            return $ENTRIES;
        }

        @Override
        public int getPhaseId() {
            return phaseId;
        }
    }

    /**
     * The download phase states.
     */
    enum Download implements CloudSyncPhaseState {
        DOWNLOAD_INITIALISED(201),
        DOWNLOAD_IN_PROGRESS(202),
        DOWNLOAD_DEVICE_INFORMATION(203),
        DONE(204);

        private static final EnumEntries<Download> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int phaseId;

        Download(int phaseId) {
            this.phaseId = phaseId;
        }

        public static EnumEntries<Download> getEntries() {
            return $ENTRIES;
        }

        @Override
        public int getPhaseId() {
            return phaseId;
        }
    }

    /** The upload or download phase with this id, or null. */
    static CloudSyncPhaseState fromPhaseId(int phaseId) {
        return Companion.INSTANCE.findByPhaseId(phaseId);
    }

    /**
     * Retrieves the phase state object via the phase id.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}

        /**
         * Find the object by the phase id.
         *
         * @param phaseId The phase id
         * @return The matching upload or download phase, or null if none matches
         */
        public final CloudSyncPhaseState findByPhaseId(int phaseId) {
            // Upload entries come before download entries, so an id that appears in both would
            // resolve to the upload phase. The combined list of eight is rebuilt on every call.
            List<CloudSyncPhaseState> phases = CollectionsKt.plus(Upload.getEntries(), Download.getEntries());
            for (CloudSyncPhaseState phase : phases) {
                if (phase.getPhaseId() == phaseId) {
                    return phase;
                }
            }
            // An id outside both ranges, such as 0 or 105, gives null. Callers must handle that.
            return null;
        }
    }
}
