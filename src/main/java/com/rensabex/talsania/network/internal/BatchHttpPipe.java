package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.batch.Batch;

import java.util.List;

import yi.k_2;

import app.model3.ContainerDefinition;
import app.model3.DeviceCollection;
import app.model3.CloudRequests;
import app.model3.Place;

/**
 * Every request method forwards to one GenericOkHttpPipe. It is built once around the same
 * internal pipe and batch, so all calls made here belong to this batch. The generic pipe, not this
 * class, decides what each call sends.
 */
public final class BatchHttpPipe implements DeviceCollection, CloudRequests {
   private final InternalOkHttpPipe internalPipe;
   private final Batch batch;
   private final GenericOkHttpPipe genericPipe;

   public BatchHttpPipe(InternalOkHttpPipe internalOkHttpPipe, Batch batch) {
      k_2.g(internalOkHttpPipe, "internalOkHttpPipe");
      k_2.g(batch, "batch");
      this.internalPipe = internalOkHttpPipe;
      this.batch = batch;
      // Built after both fields are assigned, because it is given the stored pipe and batch.
      this.genericPipe = new GenericOkHttpPipe(this.internalPipe, this.batch);
   }

   @Override
   public com.rensabex.talsania.core.Call assignSensorToRoom(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
      k_2.g(project, "project");
      k_2.g(parent, "parent");
      k_2.g(solnoTix, "solnoTix");
      return this.genericPipe.assignSensorToRoom(project, parent, solnoTix);
   }

   @Override
   public com.rensabex.talsania.core.Call detachDevice(Place.Project project, Place.Group2 group) {
      k_2.g(project, "project");
      k_2.g(group, "group");
      return this.genericPipe.detachDevice(project, group);
   }

   @Override
   public com.rensabex.talsania.core.Call removeDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
      k_2.g(project, "project");
      k_2.g(group, "group");
      k_2.g(zone, "zone");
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
      k_2.g(projectId, "projectId");
      k_2.g(container, "container");
      k_2.g(members, "members");
      return this.genericPipe.applyScheme(projectId, container, members);
   }

   @Override
   public com.rensabex.talsania.core.Call pairLights(String projectId, ContainerDefinition container) {
      k_2.g(projectId, "projectId");
      k_2.g(container, "container");
      return this.genericPipe.pairLights(projectId, container);
   }

   @Override
   public com.rensabex.talsania.core.Call renameGroup(String projectId, ContainerDefinition container, String uuid) {
      k_2.g(projectId, "projectId");
      k_2.g(container, "container");
      k_2.g(uuid, "uuid");
      return this.genericPipe.renameGroup(projectId, container, uuid);
   }

   @Override
   public com.rensabex.talsania.core.Call updateScheme(String projectId, ContainerDefinition container, String uuid) {
      k_2.g(projectId, "projectId");
      k_2.g(container, "container");
      k_2.g(uuid, "uuid");
      return this.genericPipe.updateScheme(projectId, container, uuid);
   }

   @Override
   public com.rensabex.talsania.core.Call deleteNetwork(String deviceId) {
      k_2.g(deviceId, "deviceId");
      return this.genericPipe.deleteNetwork(deviceId);
   }

   @Override
   public com.rensabex.talsania.core.Call pairSensors(String deviceId, List schemeValues) {
      k_2.g(deviceId, "deviceId");
      k_2.g(schemeValues, "schemeValues");
      return this.genericPipe.pairSensors(deviceId, schemeValues);
   }

   @Override
   public com.rensabex.talsania.core.Call unpairSensors(String deviceId, List schemeValues) {
      k_2.g(deviceId, "deviceId");
      k_2.g(schemeValues, "schemeValues");
      return this.genericPipe.unpairSensors(deviceId, schemeValues);
   }
}
