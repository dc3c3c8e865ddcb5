/*
 * Declares two flows that refresh reports from, or up to, a given time.
 */
package repository;

import flow.ProjectSyncFlow;

public interface ReportRangeService {
    ProjectSyncFlow refreshReportsSince(long time);

    ProjectSyncFlow refreshReportsUntil(long time);
}
