/*
 * Manages which accounts can reach a remote project's "admin-users" container, resolving local
 * project ids to remote ids through localPipe and sending share or restrict requests through
 * remotePipe. A cache keyed by remote id string, always accessed under synchronized(cache), holds
 * the last fetched list. loadContainer fills the cache and applies the RemotePolicy. After a
 * successful change, shareAccess and restrictAccess edit the cache and return the result of all
 * with IF_NEEDED. On failure they wait TIMEOUT, refetch with ALWAYS and rethrow the original
 * error.
 */
package com.rensabex.talsania.iot.backup.access

import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.requireValue
import com.rensabex.talsania.core.trackCall
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.model3.ApiServices
import app.model3.ContainerDefinition
import app.model3.ContainerResult
import app.model3.RemoteCommands
import app.model3.RemoteService
import app.model3.ResourceId

class IotProjectAccessor(
  private val localPipe: ApiServices,
  private val remotePipe: RemoteService,
  private val hook: ContainerStore
) : RemoteCommands {
  /**
   * Receives the remaining cached list only after a successful restriction whose project is
   * already cached.
   */
  interface ContainerStore {
    fun onAccessChanged(projectId: ResourceId.RemoteId, accountsThatHaveAccess: List<Any?>)
  }

  /**
   * Values are mutable so share and restrict can edit a project's list in place without
   * refetching.
   */
  private val cache = mutableMapOf<String, MutableList<Any?>>()

  // Loads the "admin-users" container of a remote project, using the cache as the policy allows.
  private fun loadContainer(resourceId: ResourceId.RemoteId, policy: RemotePolicy): List<Any?> {
    return remotePipe.fetchContainer(
        key = resourceId.value,
        definition = ContainerDefinition(resourceId.value, "admin-users")
    ).mapSuccess(ContainerResult::containers).mapSuccess {
        // Runs only when the fetch actually executes, so ALWAYS and cache-miss fetches replace the
        // cached copy.
        list ->
      run {
        synchronized(cache) { cache[resourceId.value] = list.toMutableList() }
        list
      }
    }
    .let {
      // NEVER makes no network call and returns empty on a miss; IF_NEEDED fetches only on a miss;
      // IF_AVAILABLE fetches on a miss but turns a failure into an empty list. Cached hits are
      // returned via toList as copies that callers cannot use to change the cache.
      when (policy) {
        RemotePolicy.NEVER -> synchronized(cache) { cache[resourceId.value]?.toList() }
            ?: emptyList()
        RemotePolicy.ALWAYS -> it.execute()
        RemotePolicy.IF_NEEDED -> synchronized(cache) { cache[resourceId.value]?.toList() }
            ?: it.execute()
        RemotePolicy.IF_AVAILABLE -> synchronized(cache) { cache[resourceId.value]?.toList() }
            ?: it.mapFailure { emptyList<Any?>() }.execute()
      }
    }
  }

  override fun restrictAccess(
    projectId: ResourceId,
    emails: List<String>
  ): Call<List<Any?>> = cancelableCall { tracker ->
    val remote = when (projectId) {
        is ResourceId.LocalId -> localPipe.provideTestResultApi()
            .getProject(projectId)
            .trackCall(tracker)
            .requireValue().id.fromString()
        is ResourceId.RemoteId -> projectId
    }
    // Capturing the failure lets the refresh run before getOrThrow rethrows it.
    runCatching {
      remotePipe.restrict(
          key = remote.value,
          definition = ContainerDefinition(remote.value, "admin-users"),
          authorizations = emails
      )
          .trackCall(tracker)
          .execute()
    }.onFailure {
      // Forces a fresh fetch so the cache reflects the server after a failed change; the original
      // exception still propagates.
      delay(TIMEOUT).trackCall(tracker).execute()
      all(projectId, RemotePolicy.ALWAYS).trackCall(tracker).execute()
    }.map {
      synchronized(cache) {
        // If the project was never loaded there is no entry, so nothing is removed and the hook is
        // not called.
        cache[remote.value]?.removeAll(emails)
        cache[remote.value]?.toList()
      }?.let { hook.onAccessChanged(remote, it) }
      all(projectId, RemotePolicy.IF_NEEDED).trackCall(tracker).execute()
    }.getOrThrow()
  }

  override fun shareAccess(
    projectId: ResourceId,
    emails: List<String>
  ): Call<List<Any?>> = cancelableCall { tracker ->
    val remote = when (projectId) {
        is ResourceId.LocalId -> localPipe.provideTestResultApi()
            .getProject(projectId)
            .trackCall(tracker)
            .requireValue().id.fromString()
        is ResourceId.RemoteId -> projectId
    }
    runCatching {
      remotePipe.share(
          key = remote.value,
          definition = ContainerDefinition(remote.value, "admin-users"),
          authorizations = emails
      )
          .trackCall(tracker)
          .execute()
    }.onFailure {
      delay(TIMEOUT).trackCall(tracker).execute()
      all(projectId, RemotePolicy.ALWAYS).trackCall(tracker).execute()
    }.map {
      // Emails already present are added again, and unlike restrictAccess no hook is notified.
      synchronized(cache) { cache[remote.value]?.addAll(emails) }
      // With a cached entry, IF_NEEDED returns the edited list without a network call.
      all(projectId, RemotePolicy.IF_NEEDED).trackCall(tracker).execute()
    }.getOrThrow()
  }

  override fun all(
    projectId: ResourceId,
    policy: RemotePolicy
  ): Call<List<Any?>> = cancelableCall { tracker ->
    when (projectId) {
      is ResourceId.LocalId -> localPipe.provideTestResultApi()
          .getProject(projectId)
          .trackCall(tracker)
          .execute()?.id?.fromString()
      is ResourceId.RemoteId -> projectId
    }
            .let {
              // A local project with no record yields an empty list without contacting the remote
              // service.
              when (it) {
                null -> emptyList()
                else -> loadContainer(it, policy)
              }
            }
  }

  companion object {
    private val TIMEOUT = 10.toDuration(DurationUnit.SECONDS)
  }
}
