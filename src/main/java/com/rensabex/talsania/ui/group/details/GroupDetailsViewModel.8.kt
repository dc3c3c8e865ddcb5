package com.rensabex.talsania.ui.group.details

import model2.SolnoTix2
import app.model2.Gateway
import app.model2.TestableDevice
import app.model2.ZoneSummary
import app.errors.ErrorHandlerChain
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.di2.SchedulerSource
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.awaitSingle
import com.rensabex.talsania.ext.subscribeSingle
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import repository.AttributeSourceL
import repository.LightRepository2
import repository.ProjectRepository
import lighting.OptionBuilder
import model.GroupId
import app.model3.MacAddress
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GroupDetailsViewModel(
    private val zoneUseCase: ProjectRepository,
    private val groupRepository: TalsaNiaRepository,
    private val lightRepository: LightRepository2,
    private val appFeatureSource: PerAppFeatureSource,
    private val zoneRepository: PerAccountFeatureSource,
    private val messageRepository: AttributeSourceL,
    private val dialogHandler: ErrorHandlerChain,
    private val schedulers: SchedulerSource,
    private val args: Args
) : BaseViewModel() {

    data class Args(val groupId: GroupId)

    private val disposables1 = CompositeDisposable()
    private val disposables3 = CompositeDisposable()
    private val brightnessDebouncer = ZoneSelection()
    private val actionSubject = PublishSubject.create<Float>()

    fun moveLightToZone(lightAddress: MacAddress, target: Long) {
        /**
         * Any failure triggers refresh(), so the screen is reloaded after a partial or failed
         * move.
         */
        execute(exceptionHandler = defaultErrorHandler().doOnError { refresh() }.asExceptionHandler()) {
            // If the old group cannot be loaded, previousGroup is null; the move still runs, but
            // no confirmation can follow.
            val previousGroup = runCatching { groupRepository.loadProjectLights(lightAddress) }.getOrNull()
                ?.also {
                    // When the moved light is the only one left in its old group, that group's
                    // details are saved before the move leaves it empty.
                    if (it.lightsCount <= 1) {
                        groupRepository.saveZoneDetails(it)
                    }
                }
            val group = groupRepository.moveProjectLight(lightAddress, target)
            brightnessDebouncer.addEnabledZone(group)
            val newZone = groupRepository.loadLight(target)

            val zones = fetchGroupState(newZone)
            state = state.copy(zones = zones)

            val prevGroupHasSwitches = !previousGroup?.switches.isNullOrEmpty()
            // Confirmation is asked only when the light leaves a group that had switches, and
            // neither the returned group nor the target zone has any.
            if (prevGroupHasSwitches && group.switches.isEmpty() && newZone.switches.isEmpty()) {
                dispatchAction(GroupDetailsAction.Confirmation.ConfirmLightAddress(lightAddress))
            }
        }
    }

    fun onBrightness(progress: Float) {
        // Whole-group values go onto actionSubject, while per-zone values go through
        // brightnessDebouncer.
        actionSubject.onNext(progress)
    }

    fun onZoneBrightness(zone: ZoneSummary, progress: Float) {
        brightnessDebouncer.emitZoneValue(zone, progress)
    }

    fun changePage(page: Page) {

        // Fall back to the lights page when the group has no lights
        if (page != Page.LIGHTS) {
            disposables1.e()
            // The light count is checked 400 ms later on the computation scheduler; a load error
            // is only logged and the page stays unchanged.
            groupRepository.getGroup(args.groupId)
                .delay(400, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
                .applySchedulers(schedulers)
                .subscribeSingle(
                    {
                        if (it.totalLights.isNotEmpty()) {
                            applyPageUpdate(page)
                        } else {
                            applyPageUpdate(Page.LIGHTS, userAction = true)
                        }
                    },
                    {
                        logError(it)
                    },
                    {
                        disposables1.d(it)
                    }
                )

        } else {
            applyPageUpdate(page)
        }
    }

    fun onRemoveSolnoTix(solnoTix: SolnoTix2, remove: Boolean) {
        // With remove false nothing is removed; only the dialog event for the area is posted.
        if (remove) {
            execute {
                zoneUseCase.getLastSync(solnoTix.id)
                val zone = groupRepository.loadLightSettings(args.groupId)
                val groupState = createGroupState(zone).c()
                state = state.copy(zones = groupState)
            }
        } else {
            postEvent(GroupDetailsAction.Dialog2.SolnoTix2(solnoTix))
        }
    }

    fun onGatewayClick(gateway: Gateway) {
        postEvent(GroupDetailsAction.Navigation.OpenGateway(gateway.name))
    }

    /**
     * Errors here go to dialogHandler rather than the default handler.
     */
    fun onRemoveGroupZgpDevices() = execute(exceptionHandler = dialogHandler.asExceptionHandler()) {
        var zone = groupRepository.loadLightSettings(args.groupId)
        // Switch presence has to be read before the removal, because the dialog depends on whether
        // switches existed beforehand.
        val shouldShowDialog = !zone.totalSwitches.isEmpty()
        // remove devices
        bannerRepository.removeZgpDevices(args.groupId).awaitSingle()
        // get new state
        zone = groupRepository.loadLightSettings(args.groupId)
        state = state.copy(zones = createGroupState(zone).awaitSingle())
        if (shouldShowDialog) {
            dispatchAction(GroupDetailsAction.Confirmation.ConfirmLong(zone.groupId))
        }
    }

    fun onRemoveLight(device: TestableDevice) {
        execute {
            val zonePair = fetchGroupAndDaylightAreas(device.light)
            val group = zonePair.first
            val daylightAreas = zonePair.second
            dispatchAction(
                GroupDetailsAction.Options.ShowSceneOptions(
                    OptionBuilder.buildSceneOptions(device, group, daylightAreas)
                )
            )
        }
    }
}
