package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.batch.Batch;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ContainerDefinition;
import app.model3.DeviceCollection;
import app.model3.Place;

/**
 * Every request method forwards to one GenericOkHttpPipe. It is built once around the same
 * internal pipe and batch, so all calls made here belong to this batch. The generic pipe, not this
 * class, decides what each call sends.
 */
public final class BatchHttpPipe implements DeviceCollection {
   private final InternalOkHttpPipe internalPipe;
   private final Batch batch;
   private final GenericOkHttpPipe genericPipe;

   public BatchHttpPipe(InternalOkHttpPipe internalOkHttpPipe, Batch batch) {
      Intrinsics.checkNotNullParameter(internalOkHttpPipe, "internalOkHttpPipe");
      Intrinsics.checkNotNullParameter(batch, "batch");
      this.internalPipe = internalOkHttpPipe;
      this.batch = batch;
      // Built after both fields are assigned, because it is given the stored pipe and batch.
      this.genericPipe = new GenericOkHttpPipe(this.internalPipe, this.batch);
   }

   @Override
   public com.rensabex.talsania.core.Call assignSensorToRoom(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
      return this.genericPipe.assignSensorToRoom(project, parent, solnoTix);
   }

   @Override
   public com.rensabex.talsania.core.Call detachDevice(Place.Project project, Place.Group2 group) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(group, "group");
      return this.genericPipe.detachDevice(project, group);
   }

   @Override
   public com.rensabex.talsania.core.Call removeDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(group, "group");
      Intrinsics.checkNotNullParameter(zone, "zone");
      return this.genericPipe.removeDevice(project, group, zone);
   }

   /**
    * Returns the same batch instance the generic pipe was built with.
    */
   @Override
   public Batch getSubscribable() {
      return this.batch;
   }

   @Override
   public com.rensabex.talsania.core.Call applyScheme(String projectId, ContainerDefinition container, List members) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(members, "members");
      return this.genericPipe.applyScheme(projectId, container, members);
   }

   @Override
   public com.rensabex.talsania.core.Call pairLights(String projectId, ContainerDefinition container) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      return this.genericPipe.pairLights(projectId, container);
   }

   @Override
   public com.rensabex.talsania.core.Call renameGroup(String projectId, ContainerDefinition container, String uuid) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      return this.genericPipe.renameGroup(projectId, container, uuid);
   }

   @Override
   public com.rensabex.talsania.core.Call updateScheme(String projectId, ContainerDefinition container, String uuid) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      return this.genericPipe.updateScheme(projectId, container, uuid);
   }

   @Override
   public com.rensabex.talsania.core.Call deleteNetwork(String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      return this.genericPipe.deleteNetwork(deviceId);
   }

   @Override
   public com.rensabex.talsania.core.Call pairSensors(String deviceId, List schemeValues) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
      return this.genericPipe.pairSensors(deviceId, schemeValues);
   }

   @Override
   public com.rensabex.talsania.core.Call unpairSensors(String deviceId, List schemeValues) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
      return this.genericPipe.unpairSensors(deviceId, schemeValues);
   }
}
