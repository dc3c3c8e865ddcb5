package repository;

import io.reactivex.rxjava3.core.Single;

public interface ReportRangeService {
    /**
     * Both range calls return a flow directly and take no continuation.
     */
    Single refreshReportsSince(long time);

    Single refreshReportsUntil(long time);
}
