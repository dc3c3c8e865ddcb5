package com.rensabex.talsania.ui.common.comparators

import com.rensabex.talsania.ui.models.ProjectChangeState
import app.model3.ResourceId
import app.model2.ProjectSyncState

/**
 * Given two changed projects (a and b), this will use a set of
 * comparators chained together to sort in the following priority:
 *  o Currently-selected project (either local or remote) first.
 *  o Then compatibility comparator (compatible before incompatible).
 *  o Then state comparator (LOCAL before upgrades and UP_TO_DATE before REMOTE before DETACHED).
 *  o Then name comparator (alphabetical by name).
 */
class SyncableProjectComparator(private val selectedProject: ResourceId?) :
    Comparator<ProjectSyncState> {
    // Without a selected project every entity gets the same key.
    private val selectedProjectKey: (ProjectSyncState) -> Comparable<*> = {
        if (selectedProject == null) {
            0
        } else {
            // The key is a Boolean when a project is selected, and true ranks above false once the
            // order is reversed. A match on either the local or the remote id lifts the whole
            // entry to the front.
            it.local?.localId == selectedProject || it.remote?.localId == selectedProject
        }
    }

    /**
     * This only separates a Compatible entry from an IncompatibleState entry. Two of the same
     * kind, or any other mix, return 0 and fall through to the state step.
     */
    private val compatibility = { a: ProjectSyncState, b: ProjectSyncState ->
        val aComp = a as? ProjectSyncState.Compatible
        val bComp = b as? ProjectSyncState.Compatible
        val aIncomp = a is ProjectSyncState.IncompatibleState
        val bIncomp = b is ProjectSyncState.IncompatibleState
        when {
            aComp != null && bIncomp -> -1
            aIncomp && bComp != null -> 1
            else -> 0
        }
    }

    private val stateComparator = { a: ProjectSyncState, b: ProjectSyncState ->
        val aComp = a as? ProjectSyncState.Compatible
        val bComp = b as? ProjectSyncState.Compatible
        if (aComp != null && bComp != null) {
            // A state missing from the map gets 0, which sorts it ahead of LOCAL (1). Entries that
            // are not both Compatible tie here.
            val aIx = statePriorities[aComp.changeState] ?: 0
            val bIx = statePriorities[bComp.changeState] ?: 0
            // Example: LOCAL (1) against REMOTE (3) gives -2, so LOCAL comes first. Subtracting
            // cannot overflow because the priorities are small.
            aIx - bIx
        } else {
            0
        }
    }

    /**
     * The name is picked in this order: local localName, local name, remote localName, remote
     * name, and finally "". String.compareTo is case-sensitive, so "Z" sorts before "a".
     */
    private val nameComparator = { a: ProjectSyncState, b: ProjectSyncState ->
        val aName = a.local?.let { it.localName ?: it.name } ?: a.remote?.let { it.localName ?: it.name } ?: ""
        val bName = b.local?.let { it.localName ?: it.name } ?: b.remote?.let { it.localName ?: it.name } ?: ""
        aName.compareTo(bName)
    }

    /**
     * The innermost comparator runs first, so the order is: selection, then compatibility, then
     * state, then name.
     */
    private val comparator = ThenNameComparator(
        ThenStateComparator(
            ThenCompatibilityComparator(
                DescendingKeyComparator(selectedProjectKey),
                compatibility
            ),
            stateComparator
        ),
        nameComparator
    )

    fun compareProjects(o1: ProjectSyncState, o2: ProjectSyncState): Int = comparator.compare(o1, o2)

    /**
     * A null entry throws NullPointerException.
     */
    override fun compare(o1: ProjectSyncState?, o2: ProjectSyncState?): Int = compareProjects(o1!!, o2!!)

    /**
     * Comparator that orders entities by the descending value of their key.
     *
     * @property selector Function to return the key we're comparing.
     */
    private class DescendingKeyComparator(
        private val selector: (ProjectSyncState) -> Comparable<*>
    ) : Comparator<ProjectSyncState> {
        override fun compare(a: ProjectSyncState, b: ProjectSyncState): Int = compareValues(selector(b), selector(a))
    }

    /**
     * Comparator that first runs [comparator], and then compares
     * compatibility if there is no difference.
     *
     * @constructor Create a comparator that will also compare compatibility.
     * @property comparator Initial comparator to run.
     * @property next The function that'll be called if [comparator] returns 0.
     */
    private class ThenCompatibilityComparator(
        private val comparator: Comparator<ProjectSyncState>,
        private val next: (ProjectSyncState, ProjectSyncState) -> Int
    ) : Comparator<ProjectSyncState> {

        override fun compare(a: ProjectSyncState, b: ProjectSyncState): Int {
            val result = comparator.compare(a, b)
            return if (result == 0) next.invoke(a, b) else result
        }
    }

    /**
     * Comparator that first runs [comparator], and then calls the
     * provided [next] state comparison if there is no difference.
     *
     * @constructor Create a comparator that will also compare entity state.
     * @property comparator Initial comparator to run.
     * @property next The function that'll be called if [comparator]
     * returns 0.
     */
    private class ThenStateComparator(
        private val comparator: Comparator<ProjectSyncState>,
        private val next: (ProjectSyncState, ProjectSyncState) -> Int
    ) : Comparator<ProjectSyncState> {

        override fun compare(a: ProjectSyncState, b: ProjectSyncState): Int {
            val result = comparator.compare(a, b)
            return if (result == 0) next.invoke(a, b) else result
        }
    }

    /**
     * Comparator that first runs [comparator], and then calls the
     * provided [next] name comparison if there is no difference.
     *
     * @constructor Create a comparator that will also compare entity names.
     * @property comparator Initial comparator to run.
     * @property next The function that'll be called if [comparator]
     * returns 0.
     */
    private class ThenNameComparator(
        private val comparator: Comparator<ProjectSyncState>,
        private val next: (ProjectSyncState, ProjectSyncState) -> Int
    ) : Comparator<ProjectSyncState> {

        override fun compare(a: ProjectSyncState, b: ProjectSyncState): Int {
            val result = comparator.compare(a, b)
            return if (result == 0) next.invoke(a, b) else result
        }
    }

    private companion object {
        /**
         * The upgrade states and UP_TO_DATE share priority 2, so they tie and are then ordered by
         * name.
         */
        private val statePriorities = mapOf(
            ProjectChangeState.LOCAL to 1,
            ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY to 2,
            ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY to 2,
            ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE to 2,
            ProjectChangeState.UP_TO_DATE to 2,
            ProjectChangeState.REMOTE to 3,
            ProjectChangeState.DETACHED to 4
        )
    }
}
