/*
 * Holds the collaborators for emergency-test work: a local API service, a BLE interface, a light
 * connector, a cache of running emergency tests and a routine factory. The class has only a
 * constructor, which checks each dependency for null and stores it.
 */
package app.emergency;

import app.model3.ApiServices;

import app.timestamps.RunningEmergencyTestCache;

import app.routines.RoutineFactory;

import app.config.values.LightConnector;

import com.rensabex.talsania.core.ble.BleApi;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencySyncCoordinator implements EmergencyRoutine {

  private final ApiServices localPipe;
  private final BleApi blePipe;
  private final LightConnector deviceCacheRoutine;
  private final RunningEmergencyTestCache runningEmergencyTestCache;
  private final RoutineFactory emergencySynchronizeTimeRoutine;

  public EmergencySyncCoordinator(ApiServices localPipe, BleApi blePipe, LightConnector deviceCacheRoutine, RunningEmergencyTestCache runningEmergencyTestCache, RoutineFactory emergencySynchronizeTimeRoutine) {
    // Each check throws, naming the parameter, when a Java caller passes null, so a missing
    // dependency fails at construction rather than at first use.
    Intrinsics.checkNotNullParameter(localPipe, "localPipe");
    Intrinsics.checkNotNullParameter(blePipe, "blePipe");
    Intrinsics.checkNotNullParameter(deviceCacheRoutine, "deviceCacheRoutine");
    Intrinsics.checkNotNullParameter(runningEmergencyTestCache, "runningEmergencyTestCache");
    Intrinsics.checkNotNullParameter(emergencySynchronizeTimeRoutine, "emergencySynchronizeTimeRoutine");
    this.localPipe = localPipe;
    this.blePipe = blePipe;
    this.deviceCacheRoutine = deviceCacheRoutine;
    this.runningEmergencyTestCache = runningEmergencyTestCache;
    this.emergencySynchronizeTimeRoutine = emergencySynchronizeTimeRoutine;
  }

}
