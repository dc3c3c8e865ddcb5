/*
 * Lets the user commission nearby gateways of one type into a group, and remove them again.
 * startListening waits out the commissioning period, captures the gateways seen by then into
 * listFlow, and keeps the screen's device list rebuilt from that snapshot. onAddEvent and
 * removeDeviceFromGroup update groupDevices and replay listFlow, so the visible list is filtered
 * again against the new group contents. All screen state goes through setData as copies of the
 * current ProjectPayload.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.commissioning

import addgateway.Args
import addgateway.ProjectPayload
import addgateway.commissioningDuration
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ext.withTimeoutOrThrow
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.models.Status
import com.rensabex.talsania.utils.ComparatorChain
import com.rensabex.talsania.utils.ResettableFlow
import app.devicelist.ui.DeviceListState
import app.model2.Commissionable
import app.model2.CommissionableGateway
import app.model2.Gateway
import app.model3.Gateway as AddedGateway
import com.rensabex.talsania.core.GatewayCommissioningStep
import app.model2.RemoteGateway
import app.model2.Selectable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.logging.Log2
import app.model3.ByteString
import app.repository2.TalsaNiaRepository
import app.core.model.GatewayAdvertisement
import app.deviceadd.lights.SignalStrengthResolver
import app.util2.TimeoutConstants as Timeouts

class AddGatewayViewModel(
  private val talsaNia: TalsaNiaRepository,
  private val args: Args,
  private val notificationManager: NotificationCallbacks,
) : BaseViewModel() {

  /**
   * Holds the one snapshot of advertisements taken when the commissioning period ends; onAddEvent
   * looks up the advertisement to commission in its value.
   */
  private val listFlow = ResettableFlow<List<GatewayAdvertisement>>()

  // required to pass state between flows
  private val groupDevices = mutableListOf<Gateway>()
  /**
   * Names of removed gateways, cleared when the first snapshot is taken.
   */
  private val removedDeviceIds = mutableListOf<String>()
  /**
   * A MAC address in this list gives that gateway ERROR status in the device list.
   */
  private val failedIds = mutableListOf<ByteString>()

  /**
   * Falls back to a fresh ProjectPayload before any data is set, so copy() always has a base.
   */
  private val state
    get() = getData<ProjectPayload>() ?: ProjectPayload()

  private fun startListening() {

    // Local to each startListening call, so only the first list collected by this call is stored.
    val isStarted = AtomicBoolean()

    // emits once the commissioning period is over
    val commissioningStopFlow = flow {
      // Nothing is emitted until the commissioning period has passed.
      delay(commissioningDuration())
      emit(Unit)
    }

    launch {
      val gateway = talsaNia.loadGatewayType(args.typeId)

      // Starting with an empty list lets combine emit even if no gateway was seen; combine waits
      // for the stop signal, and take(1) keeps only the latest list at that moment, then stops
      // scanning.
      talsaNia.observeNearbyGateways(gateway.gatewaySpecification)
        .onStart { emit(listOf()) }
        .onEach {
          Log2.log(it.toString())
        }
        .combine(commissioningStopFlow) { list, _ -> list }
        .take(1)
        .collect {
          if (!isStarted.getAndSet(true)) {
            removedDeviceIds.clear()
            listFlow.set(it)
          }

        }

      // Runs again on every set or replay. A gateway is kept only if it is not complete, its MAC
      // is not already in groupDevices, and its name contains the type name, e.g. type "Hub" keeps
      // "Hub-A1".
      listFlow
        .collect { items ->
          val deviceList =
            items
              .filter { item ->
                !item.isComplete
                    && groupDevices.none { g ->
                  g.macAddress?.let { it == item.macAddress } ?: false
                }
                    && item.deviceName.contains(gateway.name)
              }
              .map {
                CommissionableGateway(
                  RemoteGateway(
                    macAddress = it.macAddress,
                    name = it.deviceName,
                    signalStrength = SignalStrengthResolver.strengthFor(
                      it.macAddress,
                      it.rssi
                    ),
                  ),
                  when {
                    it.isComplete -> Status.ATTACHED
                    // A gateway with a recorded failure shows ERROR; any other listed gateway
                    // shows DETACHED.
                    failedIds.contains(it.macAddress) -> Status.ERROR
                    else -> Status.DETACHED
                  }
                )
              }
              .sortedWith(
                ComparatorChain(arrayOf(
                  Comparator<CommissionableGateway> { l, r -> -l.device.signalStrength.compareTo(r.device.signalStrength) },
                ))
              )
              .map {
                // The list is already sorted by negated compareTo, so strength 3 comes before
                // strength 1.
                Selectable(it, false)
              }

          setData(
            state.copy(
              deviceList = DeviceListState(
                deviceList,
                emptySet<Any>(),
                false,
                true
              ),
              groupDevices = groupDevices.map { Selectable(it, false) }
            )
          )
        }
    }
  }

  fun onAddEvent(gateway: Commissionable) {
    launchWithBlockingLoading {
      val gatewayType = talsaNia.loadGatewayType(args.typeId)
      withTimeoutOrThrow(Timeouts.longTimeout()) {
        // Throws if no snapshot was taken yet or if no advertisement has the chosen MAC.
        talsaNia.commissionGatewayToGroup(
          args.groupId,
          requireNotNull(listFlow.value).first {
            it.macAddress == (gateway.device as RemoteGateway).macAddress
          }, gatewayType
        )
          .collect {
            when (it) {
              is Outcome.Success -> {
                // Each Success carries the current commissioning step, which is passed to the
                // screen.
                postEvent(AddGatewayEvent.StepEvent(it.value as GatewayCommissioningStep))
              }
              is Outcome.Failure -> {
                // A Failure carries an added gateway, and its MAC and name are recorded in
                // groupDevices.
                groupDevices.add((it.value as AddedGateway).let { g -> Gateway(g.macAddress, g.name) })
                setData(
                  state.copy(
                    groupDevices = groupDevices.map { gd -> Selectable(gd, false) }
                  )
                )
                // Rebuilds the device list so the gateway now in groupDevices is filtered out.
                listFlow.replay()
                notificationManager.onHide()
              }
            }
          }
      }
    }
  }

  fun onFinishClicked() {
    postEvent(AddGatewayEvent.FinishedEvent)
  }

  private fun removeDeviceFromGroup(deviceName: String) {
    launchWithBlockingLoading {
      withTimeoutOrThrow(Timeouts.defaultTimeout()) {
        talsaNia.removeGateway(deviceName)
        // Group bookkeeping is updated only after removeGateway returns without throwing.
        removedDeviceIds.add(deviceName)
        groupDevices.removeAll { it.name == deviceName }
        setData(
          state.copy(
            groupDevices = groupDevices.map { gd -> Selectable(gd, false) }
          )
        )
        // Rebuilds the list, so a gateway that is no longer in the group can show again.
        listFlow.replay()
      }
    }
  }

  fun onRemoveDevice(device: Commissionable) {
    removeDeviceFromGroup((device.device as RemoteGateway).name)
  }

  fun onRemoveGroupDevice(device: Gateway) {
    removeDeviceFromGroup(device.name)
  }

  fun onAddDevice(device: Commissionable) {
    onAddEvent(device)
  }

  fun onDone() {
    postEvent(AddGatewayEvent.FinishedEvent)
  }

  override fun onLoad() {
    // Disposes earlier work before listening starts again.
    dispose()
    // Restores a device list kept from an earlier load, so it shows before the new scan ends.
    getData<ProjectPayload>()?.deviceList?.let { state ->
      state.value?.let { v ->
        v.devices?.let { devices ->
          setData(
            this.state.copy(
              deviceList = DeviceListState(
                devices,
                emptySet<Any>(),
                true,
                false
              )
            )
          )
        }
      }
    }

    // Get group details
    launch {
      // Loaded alongside scanning, and its details are merged into whatever state is current.
      val group = talsaNia.getGroupById(args.groupId)
      setData(
        state.copy(
          groupDetails = group.groupToDetails()
        )
      )
    }

    startListening()
  }

}
