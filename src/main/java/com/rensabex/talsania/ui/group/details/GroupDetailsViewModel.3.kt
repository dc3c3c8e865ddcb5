package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.IncompleteDevicesException
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ext.applyCompletableSchedulers
import com.rensabex.talsania.ext.applyObservableSchedulers
import com.rensabex.talsania.ext.applySingleSchedulers
import com.rensabex.talsania.ext.bindCompletableProgress
import com.rensabex.talsania.ext.bindSingleProgress
import com.rensabex.talsania.ext.pairWith
import com.rensabex.talsania.sdk.utils.TalsaNiaException
import domain.BannerRepository
import domain.GroupCheckUseCase
import domain.RemoveLightUseCase
import domain.ZoneUseCase
import groupdata.GroupRepository
import ids.LocalId
import io.reactivex.subjects.PublishSubject
import items.LightItem
import app.model2.ZoneSummary
import java.util.concurrent.TimeUnit
import app.di2.SchedulerSource as SchedulersProvider
import io.reactivex.rxjava3.core.Single
import zonedata.ZoneRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class GroupDetailsViewModel(
    private val groupRepository: GroupRepository,
    private val schedulers: SchedulersProvider,
    private val zoneRepository: ZoneRepository,
    private val lightRepository2: RemoveLightUseCase,
    private val zoneUseCase: ZoneUseCase,
    private val bannerRepository: BannerRepository,
    private val analyticsTracker: GroupCheckUseCase,
    private val args: Args
) : BaseViewModel<GroupDetailsViewModel.Args, GroupDetailsState>() {

    companion object {
        /**
         * Same value as LocalId.DEFAULT_ID.
         */
        val DEFAULT_GROUP_ID = LocalId.DEFAULT_ID
    }

    data class Args(val groupId: LocalId)

    /**
     * A PublishSubject does not replay, so actions sent before a subscriber attaches are lost.
     */
    private val actionSubject = PublishSubject.create<GroupDetailsAction>()
    private val brightnessDebouncer = ZoneSelection()
    private val disposables2 = CompositeDisposable()

    /**
     * After removal the group is fetched again, and zone states are rebuilt from it.
     * IncompleteDevicesException leads to the Empty status. A partial removal reports its details.
     * Any other error re-initializes the screen.
     */
    private fun removeZone(zoneSummary: ZoneSummary) {
        groupRepository.removeZone(zoneSummary.id).c(groupRepository.getGroup(args.groupId))
            .n { loadZoneStates(it) }
            .applySingleSchedulers(schedulers)
            .bindSingleProgress(this)
            .subscribeSingle(
                errorHandler = errorHandler()
                    .addPlugin(false, InstanceCheckPlugin(IncompleteDevicesException::class.java) {
                        dispatchAction(GroupDetailsAction.Status.Empty)
                    })
                    .addPlugin(false, InstanceCheckPlugin(TalsaNiaException.ZoneRemovalPartial::class.java) {
                        dispatchAction(GroupDetailsAction.Status.ErrorStatus(it.details))
                    })
                    .orElse { initializeIfNeeded() },
                onSuccess = { zones ->
                    updateState(getSnapshot().copy(zones = zones))
                    dispatchAction(GroupDetailsAction.Confirmation.ConfirmAccept)
                }
            )
    }

    // Removes every zone without devices, then reloads the group.
    private fun cleanupEmptyZones(source: Single<Group>): Single<Group> =
        source.n { group ->
            Completable.e(
                group.zones.filter { it.deviceCount < 1 }
                    .map { groupRepository.deleteZone(it) }
            )
                .c(groupRepository.getGroup(group.id))
        }

    /**
     * When python_invalidate is true, the pages are marked dirty before the state is pushed, and
     * the confirmation dialog is dismissed only after that. If there is no current state or page
     * list yet, pageState becomes null instead of keeping a page.
     */
    private fun updatePage(page: Page, python_invalidate: Boolean = false) {
        val state = getSnapshot().copy(
            pageState = getState()?.pages?.value?.copy(current = page)
        )
        if (python_invalidate) {
            state.pages.markDirty()
        }
        updateState(state)
        if (python_invalidate) {
            dispatchAction(GroupDetailsAction.Confirmation.ConfirmDismiss)
        }
    }

    private fun clearCustomConfiguration(source: Single<Group>): Single<Group> {
        return source.n { group ->
            if (group.hasCustomConfiguration) {
                groupRepository.clearCustomConfiguration(group.id)
            }
            groupRepository.getGroup(group.id)
        }
    }

    /**
     * The dialog receives the result of the check for this group id.
     */
    private fun showDeleteGroupActionWarning(groupId: Long) = supervise {
        dispatchAction(
            GroupDetailsAction.Dialog.DeleteGroup(analyticsTracker.check(groupId))
        )
    }

    private suspend fun removeLightFromGroupSuspend(light: LightItem) =
        lightRepository2.execute(light.id)

    /**
     * Both factory-reset errors are expected outcomes and get their own status. Any other error
     * re-initializes the screen. Success ends in Idle.
     */
    private fun deleteGroup(type: DecommissioningType) {
        groupRepository.deleteGroup(args.groupId, type)
            .applyCompletableSchedulers(schedulers)
            .bindCompletableProgress(this)
            .subscribeCompletable(
                errorHandler = errorHandler()
                    .addPlugin(false, InstanceCheckPlugin(DelayedFactoryResetError::class.java) {
                        dispatchAction(GroupDetailsAction.Status.Loading)
                    })
                    .addPlugin(false, InstanceCheckPlugin(ImmediateFactoryResetError::class.java) {
                        dispatchAction(GroupDetailsAction.Status.Unchanged)
                    })
                    .orElse { initializeIfNeeded() },
                onComplete = { dispatchAction(GroupDetailsAction.Idle) }
            )
    }

    // Debounces brightness changes per zone, stores them and refreshes the zone list.
    private fun followZoneBrightnessChange(zones: List<Zone>) {
        disposables2.d(
            Observable.merge(
                zones.map { zone ->
                    brightnessDebouncer.brightnessChanges(zone)
                        .p(1L, TimeUnit.SECONDS, schedulers.computationScheduler())
                        .pairWith(zone)
                }
            )
                .P(schedulers.ioScheduler())
                .H { (brightness, zone) ->
                    groupRepository.setZoneBrightness(zone.id, brightness)
                }
                .A {
                    // Each stored brightness change reloads the whole group, so the zone list
                    // reflects the stored values and not the pending slider value.
                    groupRepository.getGroup(args.groupId).D()
                }
                .resumeOnError(
                    schedulers.mainThreadScheduler(),
                    schedulers.ioScheduler(),
                    fallback = { groupRepository.getGroup(args.groupId).D() }
                )
                .A {
                    loadZoneStates(it).D()
                }
                .applyObservableSchedulers(schedulers)
                .a0(
                    { zoneList ->
                        val state = getSnapshot().copy(zones = zoneList)
                        // Mark the zone changes dirty before updateState so the pushed state
                        // already carries the flag.
                        state.zoneChanges.markDirty()
                        updateState(state)
                    },
                    {
                        // Log the error before showing it. The shown message may be null.
                        Timber.Forest.d(it)
                        showError(it.message)
                    }
                )
        )
    }
}
