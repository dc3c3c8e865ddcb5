/*
 * Computes a sync status for each project by combining three sources: local project records, local
 * place records that link a local id to a remote key, and remote project nodes held in a
 * dirty-tracking cache keyed by remote id. A RemotePolicy chooses the data source for
 * resolveChanges and createChangeSet. NEVER uses local data only. ALWAYS refetches from the
 * server. IF_NEEDED uses the cache and fetches entries marked Missing. IF_AVAILABLE uses only what
 * is already cached. Work is wrapped in cancelableCall, and nested calls are tracked on the bag.
 * resolveState is the final decision table. resolveStatus re-runs resolution whenever local data
 * changes or eventTrigger fires, which happens on invalidation.
 */
package com.rensabex.talsania.iot.backup.changes

import app.cloud.CloudProject
import app.logging.logDebug
import app.logging.logErrorOf
import app.logging.logErrorThrowable
import app.logging.logThrowable
import app.model3.ApiServices
import app.model3.NodeDescriptor
import app.model3.Place
import app.model3.Project
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.SyncStatus
import app.model3.asLocalIdOrThrow
import app.backup4.DirtyTrackingStoreKt.asDirtyTrackingStore
import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.backup.mapping.parseProjectMetadata
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.EventCallPublishSubject
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.distinctUntilChanged
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.mapEvent
import com.rensabex.talsania.core.mapOutcome
import com.rensabex.talsania.core.merge
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker.InvalidationStrategy
import com.rensabex.talsania.iot.backup.internal.IotNode
import com.rensabex.talsania.iot.backup.internal.toProjectGroupNode
import com.rensabex.talsania.iot.backup.internal.toProjectNode
import java.util.Date

/**
 * localPipe supplies the local device and test-result APIs, and remotePipe lists and fetches
 * remote projects. hook builds the project node from each downloaded descriptor. version is
 * compared against the app version recorded on downloaded nodes.
 */
class DefaultIotChangeTracker(
  private val localPipe: ApiServices,
  private val remotePipe: RemoteService,
  private val hook: IotChangeTracker.ChangeTrackerFactory,
  private val version: () -> String?,
) : IotChangeTracker {

  /**
   * Read at each comparison (the app id follows the new-app-id flag, which the app sets after the
   * SDK is built), so a null version fails with IllegalArgumentException only when a comparison runs.
   */
  private val appVersion get() =
    requireNotNull(version())
  /**
   * Publishes re-evaluation events. The LocalId streams in resolveStatus merge them in, and
   * invalidateAll and invalidateRemotes fire them.
   */
  private val eventTrigger = EventTrigger()
  /**
   * Entries are looked up by remote id and read as CacheEntry.Missing or CacheEntry.Cached. Its
   * isDirty flag decides whether createChangeSet with IF_AVAILABLE resolves cached remote ids at
   * all.
   */
  private val projectCache = asDirtyTrackingStore(InMemoryChangeCache())

  private fun findCacheEntry(
    id: ResourceId,
  ): CacheEntry? {
    // A local id is resolved through its place key to a remote id and then looked up again as that
    // remote id. It yields null when there is no place or no key.
    return when (id) {
      is ResourceId.LocalId -> {
        localPipe.provideTestResultApi().getPlace(id).mapSuccess { place ->
          val remoteId = place?.key?.fromString()
          remoteId?.let {
            findCacheEntry(it)
          }
        }.execute()
      }
      is ResourceId.RemoteId -> {
        synchronized(projectCache) {
          projectCache.changesFor(id)
        }
      }
    }
  }

  /**
   * Stale means the place was last synced before the project's latest update (for example synced
   * at t=1 and updated at t=2), or the test-result status reports a new local test.
   */
  private fun isStale(project: Project, place: Place.Project): Boolean {
    val status = localPipe.provideTestResultApi().testResultsStatus(project.id.asLocalIdOrThrow())
      .execute()
    return place.syncedAt.before(project.updatedAt) || status?.hasNewLocalTest == true
  }

  /**
   * A mismatch between the stored place value and the node definition's value is what resolveState
   * treats as a remote change.
   */
  private fun differsFromRemote(iotNode: IotNode, place: Place) = place.value != iotNode.definition.value

  /**
   * An empty cached key list triggers a remote listing, which also replaces the keys. Otherwise
   * the cached keys are merged with the local projects and no network request is made.
   */
  private fun loadAllProjectIds(): Call<List<ResourceId>> {
    return callOn {
      val remoteIds = projectCache.listKeys()
      if (remoteIds.isEmpty()) {
        refreshAllProjectIds().execute()
      } else {
        mergeWithLocal(remoteIds.map { it.fromString() }).execute()
      }
    }
  }

  /**
   * Only Missing entries cause a fetch through refreshProject. A Cached entry returns its node. An
   * id that has no entry at all gives null without any fetch.
   */
  private fun loadProject(id: ResourceId.RemoteId): Call<IotNode.IotSceneNode?> {
    return callOn {
      when (val entry = findCacheEntry(id)) {
        is CacheEntry.Missing -> {
          refreshProject(id).execute()
        }
        is CacheEntry.Cached -> entry.node
        null -> null
      }
    }
  }

  private fun toProject(node: NodeDescriptor): CloudProject {
    // The id parsed from the descriptor replaces whatever id the metadata holds.
    return parseProjectMetadata(node.metadata).copy(id = node.id.fromString())
  }

  // Appends local projects whose remote counterpart is not already among the given ids
  private fun mergeWithLocal(
    remoteIds: List<ResourceId>,
  ): Call<List<ResourceId>> {
    // Each local project is paired with the remote key of its place. For example, with remoteIds
    // [R1], local A linked to R1, B linked to R2 and C unlinked, A is dropped, B adds R2 and C
    // adds its local id, giving [R1, R2, C]. The remote ids keep their order at the front. Two
    // locals linked to the same absent remote key each append that key.
    return cancelableCall { bag ->
      localPipe.provideDeviceApi().all()
        .trackCall(bag)
        .execute()
        .map { project ->
          project.id to localPipe.provideTestResultApi().getPlace(project.id).trackCall(bag).execute()
            ?.key?.fromString()
        }
        .map { (localId, remoteId) ->
          val alsoAvailableRemotely = remoteId?.let { remoteIds.contains(it) } ?: false
          when {
            alsoAvailableRemotely -> null
            remoteId != null -> remoteId
            else -> localId
          }
        }
        .mapNotNull { it }
        .let {
          remoteIds + it
        }
    }
  }

  /**
   * A local id is returned as it is. A remote id is mapped to its local id through the test-result
   * API, blocking until the lookup completes.
   */
  fun onIncompatibleProjectDownloaded(project: CloudProject): ResourceId.LocalId? {
    return callOn {
      when (val projectId = project.id) {
        is ResourceId.LocalId -> projectId
        is ResourceId.RemoteId -> {
          localPipe.provideTestResultApi().localIdFor(projectId)
            .execute()
        }
      }
    }.execute()
  }

  /**
   * Ids come from the cache, or from the server when the key list is empty. Each id is then
   * resolved without forcing a refetch.
   */
  fun recalculateAllProjectsStates(): Call<List<SyncStatus>> = cancelableCall { bag ->
    val ids = loadAllProjectIds().trackCall(bag).execute()
    recalculateProjectsStatesById(ids).trackCall(bag).execute()
  }

  /**
   * Uses local data only. A remote id is first mapped to its local project, and the result comes
   * from localProjectState.
   */
  fun recalculateLocalProjectState(id: ResourceId): Call<SyncStatus> = cancelableCall { bag ->
    val project = when (id) {
      is ResourceId.LocalId -> {
        localPipe.provideDeviceApi().findById(id.value).trackCall(bag).execute()
      }
      is ResourceId.RemoteId -> {
        localPipe.provideTestResultApi().projectFor(id).trackCall(bag).execute()
      }
    }
    localProjectState(project)
  }

  /**
   * Every local device project is classified by localProjectState, and no remote request is made.
   */
  fun recalculateLocalProjectsState(): Call<List<SyncStatus>> {
    return localPipe.provideDeviceApi().all()
      .mapSuccess { devices ->
        devices.map { localProjectState(it) }
      }
  }

  fun recalculateStateById(id: ResourceId): Call<SyncStatus> {
    return recalculateProjectStateById(id)
  }

  /**
   * A remote id loads its node from the cache, fetching only Missing entries. A local id goes
   * through its place key first. A failed place lookup or load leaves the node null, so the state
   * is then resolved from local data alone.
   */
  private fun recalculateProjectStateById(id: ResourceId): Call<SyncStatus> {
    return cancelableCall { bag ->
      val projectGroup = when (id) {
        is ResourceId.RemoteId -> {
          loadProject(id).trackCall(bag).execute()
        }
        is ResourceId.LocalId -> {
          val localPlace =
            localPipe.provideTestResultApi().getPlace(id).onErrorReturnNull().trackCall(bag).execute()
          if (localPlace != null) {
            loadProject(localPlace.key.fromString()).onErrorReturnNull().trackCall(bag).execute()
          } else {
            null
          }
        }
      }
      recalculateState(projectGroup, id).execute()
    }
  }

  /**
   * A failure for one id is logged and dropped, so the list shrinks instead of failing. For
   * example, three ids where the second throws give two statuses.
   */
  private fun recalculateProjectsStatesById(
    ids: List<ResourceId>,
  ): Call<List<SyncStatus>> {
    return cancelableCall { bag ->
      ids.mapNotNull { id ->
        recalculateProjectStateById(id)
          .doOnError { it.logErrorThrowable() }
          .onErrorReturnNull()
          .trackCall(bag)
          .execute()
      }
    }
  }

  private fun recalculateState(
    iotNode: IotNode.IotSceneNode?,
    id: ResourceId,
  ): Call<SyncStatus> {
    // Both the place and the local project may end up null. Lookup failures are turned into null,
    // and a missing local project is logged as not available locally, before resolveState decides.
    return cancelableCall { bag ->
      val place = localPipe.provideTestResultApi().getPlace(id).onErrorReturnNull()
        .trackCall(bag)
        .execute()
      val localProjectCall = when (id) {
        is ResourceId.LocalId -> {
          localPipe.provideDeviceApi().findById(id.value)
        }
        is ResourceId.RemoteId -> {
          localPipe.provideTestResultApi().localIdFor(id).map { localId ->
            localPipe.provideDeviceApi().findById(localId!!.value)
          }
        }
      }
      val localProject = localProjectCall.doOnError {
        it.logThrowable("Remote project not available locally $id")
      }.onErrorReturnNull()
        .trackCall(bag)
        .execute()
      resolveState(localProject, iotNode, place)
    }.doOnError {
      it.logErrorOf("Project with id $id threw while calculating project state!")
    }
  }

  private fun refreshAllProjectIds(): Call<List<ResourceId>> {
    // The remote listing replaces the cached keys before being merged with local projects. Keys
    // are stored as strings and parsed back with fromString.
    return remotePipe.loadAllProjects().mapSuccess { remoteIds ->
      projectCache.replaceKeys(remoteIds)
      mergeWithLocal(remoteIds.map { it.fromString() }).execute()
    }
  }

  /**
   * Forces a fresh remote listing and a refetch of every project, in contrast to
   * recalculateAllProjectsStates.
   */
  fun refreshAllProjectsStates(): Call<List<SyncStatus>> = cancelableCall { bag ->
    val ids = refreshAllProjectIds().trackCall(bag).execute()
    refreshProjectsStatesById(ids).trackCall(bag).execute()
  }

  fun refreshProjectState(id: ResourceId): Call<SyncStatus> {
    return refreshProjectStateById(id)
  }

  private fun refreshProject(id: ResourceId.RemoteId): Call<IotNode.IotSceneNode?> {
    // The cache state is snapshotted before the fetch so the error path can tell whether anything
    // changed it meanwhile.
    val previousState = projectCache.changesFor(id)

    return remotePipe.getProject(id.value)
      .mapSuccess {
        // syncedAt is set to the fetch time, so isStale later compares local updates against this
        // download.
        val projectDef = Place.Project(
          id = it.id,
          eTag = it.eTag,
          null,
          name = it.name,
          syncedAt = Date(),
          syncedBy = null,
        )
        val apiProject = toProject(it)
        val newDescriptor = projectDef.copy(syncedBy = apiProject.updatedBy)
        apiProject.toProjectNode(newDescriptor, apiProject.appVersion)
      }
      .doOnError {
        it.logErrorOf("Fetching of remote project $id failed.")
        synchronized(projectCache) {
          val currentState = projectCache.changesFor(id)

          // finishChange runs only if no other change touched the entry during the fetch, so a
          // newer startChange or putValue is not overwritten.
          if (previousState == currentState) {
            projectCache.finishChange(id)
          }
        }
      }
      .mapSuccess {
        // Reading appVersion throws IllegalArgumentException here if version() returns null.
        if (it.node.appVersion != appVersion) {
          onIncompatibleProjectDownloaded(it.node)
        }
        hook.createProject(
          it.node,
          it.definition,
        ).toProjectGroupNode(
          it.definition,
          it.node.appVersion,
        )
      }
      .doOnSuccess {
        // Only successful results are cached. On failure the chain ends in null through
        // onErrorReturnNull.
        synchronized(projectCache) {
          projectCache.putValue(id, it)
        }
      }
      .onErrorReturnNull()
  }

  /**
   * Same flow as recalculateProjectStateById, except the node is always refetched from the server
   * instead of read from the cache.
   */
  private fun refreshProjectStateById(id: ResourceId): Call<SyncStatus> {
    return cancelableCall { bag ->
      val projectGroup = when (id) {
        is ResourceId.RemoteId -> {
          refreshProject(id).trackCall(bag).execute()
        }
        is ResourceId.LocalId -> {
          val localPlace =
            localPipe.provideTestResultApi().getPlace(id).onErrorReturnNull().trackCall(bag).execute()
          if (localPlace != null) {
            refreshProject(localPlace.key.fromString()).trackCall(bag).execute()
          } else {
            null
          }
        }
      }
      recalculateState(projectGroup, id).execute()
    }
  }

  private fun refreshProjectsStatesById(
    ids: List<ResourceId>,
  ): Call<List<SyncStatus>> {
    return cancelableCall { bag ->
      ids.mapNotNull { id ->
        refreshProjectStateById(id)
          .doOnError {
            it.logErrorThrowable()
          }
          .onErrorReturnNull()
          .trackCall(bag)
          .execute()
      }
    }
  }

  /**
   * The order of checks matters. No place means a purely local project. A set blockingEtag wins
   * over staleness. A stale project is reported with a copy that carries the remote id from the
   * place key.
   */
  private fun localProjectState(localProject: Project): SyncStatus {
    // Unlike recalculateState, a failure of this place lookup is not turned into null.
    val place = localPipe.provideTestResultApi().getPlace(localProject.id).execute()
    return when {
      place == null -> SyncStatus.LocalProject(localProject)
      localProject.blockingEtag != null -> SyncStatus.ProjectNotSupported(localProject)
      isStale(localProject, place) -> SyncStatus.UpgradeAvailableLocally(
        localProject.copy(id = ResourceId.RemoteId(place.key)),
        localProject,
      )
      else -> SyncStatus.UpToDate(localProject)
    }
  }

  /**
   * IF_AVAILABLE never fetches. A cache hit is resolved against the cached node. No entry, or a
   * Missing entry, falls back to local data only.
   */
  override fun resolveChanges(id: ResourceId, policy: RemotePolicy): Call<SyncStatus> = cancelableCall { bag ->
    when (policy) {
      RemotePolicy.NEVER -> recalculateLocalProjectState(id)
      RemotePolicy.ALWAYS -> refreshProjectState(id)
      RemotePolicy.IF_NEEDED -> recalculateStateById(id)
      RemotePolicy.IF_AVAILABLE -> when (val projectCacheEntry = findCacheEntry(id)) {
        null, is CacheEntry.Missing -> recalculateLocalProjectState(id)
        is CacheEntry.Cached -> recalculateState(projectCacheEntry.node, id)
      }
    }.trackCall(bag).execute()
  }

  /**
   * Mirrors resolveChanges for all projects. ALWAYS relists and refetches, IF_NEEDED uses the
   * cache and fetches misses, and NEVER stays local.
   */
  override fun createChangeSet(policy: RemotePolicy): Call<List<SyncStatus>> = cancelableCall { bag ->
    when (policy) {
      RemotePolicy.NEVER -> recalculateLocalProjectsState()
      RemotePolicy.ALWAYS -> refreshAllProjectsStates()
      RemotePolicy.IF_NEEDED -> recalculateAllProjectsStates()
      RemotePolicy.IF_AVAILABLE -> {
        val remoteIds = synchronized(projectCache) {
          projectCache.listKeys()
        }
        // Remote ids are resolved from cached entries only, and only when a sync has replaced the
        // keys (dirty cache). A clean cache reports local projects only.
        val inflated = if (projectCache.isDirty()) {
          val ids = mergeWithLocal(remoteIds.map { it.fromString() })
            .trackCall(bag)
            .execute()
          // Each merged id is resolved with IF_AVAILABLE, so no network fetch happens, and ids
          // that fail are logged and left out.
          cancelableCall { innerBag ->
            ids.mapNotNull { id ->
              resolveChanges(id, RemotePolicy.IF_AVAILABLE)
                .doOnError { it.logErrorThrowable() }
                .onErrorReturnNull()
                .trackCall(innerBag)
                .execute()
            }
          }
        } else {
          recalculateLocalProjectsState()
        }
        inflated
      }
    }.trackCall(bag).execute()
  }

  override fun storeProject(
    remoteId: ResourceId.RemoteId,
    project: Project,
    definition: Place.Project,
    appVersion: String?,
  ) {
    // Stores the given project and definition directly under the remote id, without a server
    // fetch.
    projectCache.applyDefinition(
      remoteId,
      project,
      definition,
      appVersion,
    )
  }

  override fun resolveStatus(
    id: ResourceId,
    policy: RemotePolicy?,
  ): CancellableTask {
    return when (id) {
      is ResourceId.LocalId -> {
        // Local changes to this project and eventTrigger events for this id both reduce to Unit.
        // Each event then recomputes the status, using the given policy, or recalculateStateById
        // when the policy is null.
        localPipe.provideDeviceApi().observe(id.value)
          .mapEvent<Any?, Unit> { }
          .merge<Unit>(eventTrigger.createEventCall(id, EventCallPublishSubject<Unit, Unit>()))
          .mapOutcome<Pair<Unit, SyncStatus>, SyncStatus> { (_, it) -> it }
          .mapEvent<Any?, SyncStatus> {
            logDebug(it.toString())
            if (policy != null) {
              resolveChanges(id, policy).execute()
            } else {
              recalculateStateById(id).execute()
            }
          }
      }
      is ResourceId.RemoteId -> {
        // Any change to any local project recomputes the status of this remote id.
        // distinctUntilChanged suppresses repeats of an unchanged status.
        localPipe.provideDeviceApi().observeAll()
          .mapEvent<Any?, SyncStatus> {
            if (policy != null) {
              resolveChanges(id, policy).execute()
            } else {
              recalculateStateById(id).execute()
            }
          }
          .distinctUntilChanged<SyncStatus>()
      }
    }
  }

  override fun invalidateRemote(
    remoteId: ResourceId.RemoteId,
    strategy: IotChangeTracker.InvalidationStrategy,
  ) {
    // RELOAD starts a change for this id, and FORGET finishes it. Any other strategy leaves the
    // cache untouched.
    when (strategy) {
      InvalidationStrategy.RELOAD -> {
        synchronized(projectCache) {
          projectCache.startChange(remoteId)
        }
      }
      InvalidationStrategy.FORGET -> {
        synchronized(projectCache) {
          projectCache.finishChange(remoteId)
        }
      }
      else -> {
        // noop
      }
    }
  }

  override fun invalidateAll(strategy: IotChangeTracker.InvalidationStrategy) {
    when (strategy) {
      InvalidationStrategy.RELOAD -> {
        projectCache.invalidate()
      }
      InvalidationStrategy.FORGET -> {
        projectCache.markClean()
      }
      else -> {
        // noop
      }
    }
    // Fires for every observer whatever the strategy, so observers recompute even when the cache
    // was not touched.
    eventTrigger.triggerAll()
  }

  override fun invalidateRemotes(vararg id: ResourceId) {
    // Only wakes the LocalId streams subscribed for these ids; the cache is not changed.
    eventTrigger.triggerFor(*id)
  }

  fun resolveState(
    project: Project?,
    iotNode: IotNode.IotSceneNode?,
    place: Place.Project?,
  ): SyncStatus {
    return when {
      // Remote only: the project counts as from an incompatible app when the node carries a name
      // that differs from appVersion.
      project == null && iotNode != null -> {
        if (iotNode.name != null && iotNode.name != appVersion) {
          SyncStatus.ProjectFromIncompatibleAppPresentRemotely(iotNode.node, iotNode.name)
        } else {
          SyncStatus.RemoteProject(iotNode.node)
        }
      }
      // A place without a remote node means the local project was linked before but the remote
      // copy is now absent.
      project != null && iotNode == null && place != null -> {
        SyncStatus.DetachedProject(project)
      }
      project != null && iotNode == null -> {
        SyncStatus.LocalProject(project)
      }
      else -> {
        // This branch is also reached when both project and node are null, or when both exist
        // without a place. Those cases throw IllegalArgumentException here.
        requireNotNull(iotNode)
        requireNotNull(project)
        requireNotNull(place)
        val remoteEtagChanged = differsFromRemote(iotNode, place)

        val projectStale = isStale(project, place)
        // First match wins. A remote change with a fresh local copy offers the remote upgrade
        // before the blockingEtag and version checks run. For example, a changed value plus a
        // stale project becomes a conflict only if the etag is not blocked and the name matches
        // appVersion.
        when {
          remoteEtagChanged && !projectStale -> {
            SyncStatus.UpgradeAvailableRemotely(iotNode.node, project)
          }
          project.blockingEtag == iotNode.definition.eTag -> {
            SyncStatus.ProjectNotSupported(project)
          }
          iotNode.name != null && iotNode.name != appVersion -> {
            SyncStatus.ProjectFromIncompatibleAppPresentLocally(project, iotNode.node, iotNode.name)
          }
          !remoteEtagChanged && projectStale -> {
            SyncStatus.UpgradeAvailableLocally(iotNode.node, project)
          }
          remoteEtagChanged && projectStale -> {
            SyncStatus.ConflictingUpgradeAvailable(iotNode.node, project)
          }
          else -> {
            SyncStatus.UpToDate(project)
          }
        }
      }
    }
  }
}
