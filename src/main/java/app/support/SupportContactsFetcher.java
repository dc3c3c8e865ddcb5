/*
 * Declares a suspending fetch of support contacts that completes with a list of RegionEntry
 * values.
 */
package app.support;

import com.rensabex.talsania.ui.reportproblem.customersupport.regions.RegionEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SupportContactsFetcher {
    Object fetchContacts(Continuation<? super List<RegionEntry>> continuation);
}
