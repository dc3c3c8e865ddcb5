/*
 * Implements DeviceCollection for requests that belong to one Batch. Every operation checks its
 * arguments for null and then hands them unchanged to a GenericOkHttpPipe built from the same
 * internal pipe and batch, so this class adds no request logic of its own. getSubscribable exposes
 * the Batch passed to the constructor.
 */
package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.batch.Batch;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ContainerDefinition;
import app.model3.DeviceCollection;
import app.model3.Place;

public final class BatchHttpPipe implements DeviceCollection {
   /**
    * Kept only to build genericPipe; no method here uses it directly.
    */
   private final InternalOkHttpPipe internalPipe;
   private final Batch batch;
   /**
    * Built once per instance and reused for every call, so all calls from this instance share the
    * same batch.
    */
   private final GenericOkHttpPipe genericPipe;

   public BatchHttpPipe(InternalOkHttpPipe internalOkHttpPipe, Batch batch) {
      Intrinsics.checkNotNullParameter(internalOkHttpPipe, "internalOkHttpPipe");
      Intrinsics.checkNotNullParameter(batch, "batch");
      this.internalPipe = internalOkHttpPipe;
      this.batch = batch;
      // Must run after both fields are assigned, since it reads them; moving it earlier would hand
      // nulls to GenericOkHttpPipe.
      this.genericPipe = new GenericOkHttpPipe(this.internalPipe, this.batch);
   }

   @Override
   public com.rensabex.talsania.core.Call removeSolnoTix(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
      // The null checks happen here, before delegation, so a null argument fails with this
      // method's parameter name rather than somewhere inside GenericOkHttpPipe.
      return this.genericPipe.removeSolnoTix(project, parent, solnoTix);
   }

   @Override
   public com.rensabex.talsania.core.Call removeGroup(Place.Project project, Place.Group2 group) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(group, "group");
      return this.genericPipe.removeGroup(project, group);
   }

   @Override
   public com.rensabex.talsania.core.Call removeZone(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(group, "group");
      Intrinsics.checkNotNullParameter(zone, "zone");
      return this.genericPipe.removeZone(project, group, zone);
   }

   @Override
   public Batch getSubscribable() {
      // Returns the Batch given to the constructor itself, so callers and genericPipe see the same
      // object.
      return this.batch;
   }

   @Override
   public com.rensabex.talsania.core.Call removeContainerMembers(String projectId, ContainerDefinition container, List members) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(members, "members");
      return this.genericPipe.removeContainerMembers(projectId, container, members);
   }

   @Override
   public com.rensabex.talsania.core.Call loadContainer(String projectId, ContainerDefinition container) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      return this.genericPipe.loadContainer(projectId, container);
   }

   @Override
   public com.rensabex.talsania.core.Call transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      return this.genericPipe.transferDeviceToContainer(projectId, container, uuid);
   }

   @Override
   public com.rensabex.talsania.core.Call addDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      return this.genericPipe.addDeviceToContainer(projectId, container, uuid);
   }

   @Override
   public com.rensabex.talsania.core.Call readDevice(String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      return this.genericPipe.readDevice(deviceId);
   }

   @Override
   public com.rensabex.talsania.core.Call createSchemeValues(String deviceId, List schemeValues) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
      return this.genericPipe.createSchemeValues(deviceId, schemeValues);
   }

   @Override
   public com.rensabex.talsania.core.Call updateSchemeValues(String deviceId, List schemeValues) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
      return this.genericPipe.updateSchemeValues(deviceId, schemeValues);
   }
}
