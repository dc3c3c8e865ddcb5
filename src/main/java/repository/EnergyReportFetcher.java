/*
 * Declares one call that fetches a report by id with a continuation.
 */
package repository;

import app.coroutine.Continuation;

public interface EnergyReportFetcher {
    Object fetchReport(long id, Continuation continuation);
}
