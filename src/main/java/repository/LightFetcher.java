/*
 * Declares one call that checks, for a group id, whether its energy report is outdated.
 */
package repository;

import app.coroutine.Continuation;

public interface LightFetcher {
    Object isEnergyReportOutdated(long groupId, Continuation continuation);
}
