/*
 * Holds the same fields as SolnoTix2 plus the lights, sensors, typed sensors, sync metadata and
 * unsynced devices as lists. Callers read lights only through getSortedLights, which returns a new
 * list ordered by createdAt, and typed sensors only through getFilteredSensorsWithType, which
 * drops entries whose id is not among the plain sensors. The lists are stored as passed, and
 * equals and hashCode include every one of them element by element, in order.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SolnoTixWithDevices {
   private final long id;
   private final String name;
   private final long areaAddress;
   private final long zoneId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;
   /**
    * LightSortComparator casts each element to Light2, so a non-Light2 element throws a
    * ClassCastException once the comparator reaches it.
    */
   private final List lights;
   private final List sensors;
   private final List sensorsWithType;
   private final List syncMetadata;
   private final List unSyncedDevices;

   public SolnoTixWithDevices(long id, String name, long areaAddress, long zoneId, Date createdAt, Date updatedAt, String updatedBy, List _lights, List _sensors, List _sensorsWithType, List syncMetadata, List unSyncedDevices) {
      super();

      // Every list must be non-null, though any may be empty; only name and updatedBy may be null.
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      Intrinsics.checkNotNullParameter(_lights, "_lights");
      Intrinsics.checkNotNullParameter(_sensors, "_sensors");
      Intrinsics.checkNotNullParameter(_sensorsWithType, "_sensorsWithType");
      Intrinsics.checkNotNullParameter(syncMetadata, "syncMetadata");
      Intrinsics.checkNotNullParameter(unSyncedDevices, "unSyncedDevices");
      this.id = id;
      this.name = name;
      this.areaAddress = areaAddress;
      this.zoneId = zoneId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
      this.lights = _lights;
      this.sensors = _sensors;
      this.sensorsWithType = _sensorsWithType;
      this.syncMetadata = syncMetadata;
      this.unSyncedDevices = unSyncedDevices;
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final long getAreaAddress() {
      return this.areaAddress;
   }

   public final long getZoneId() {
      return this.zoneId;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final Date getUpdatedAt() {
      return this.updatedAt;
   }

   public final String getUpdatedBy() {
      return this.updatedBy;
   }

   public final List getUnSyncedDevices() {
      return this.unSyncedDevices;
   }

   /**
    * Builds a fresh sorted list on each call and leaves the stored list untouched; the sort is
    * stable, so lights with equal createdAt keep their stored order.
    */
   public final List getSortedLights() {
      return CollectionsKt.sortedWith((Iterable)this.lights, new LightSortComparator());
   }

   // Keeps only the typed sensors whose id belongs to one of this area's sensors.
   public final List getFilteredSensorsWithType() {
      // Output keeps the order of sensorsWithType, and duplicate typed sensors with a matching id
      // are all kept; if sensors is empty, the result is empty.
      Iterable typedSensors = (Iterable)this.sensorsWithType;
      Collection filtered = (Collection)(new ArrayList());
      Iterator iterator = typedSensors.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         SensorWithType sensorWithType = (SensorWithType)element;
         Iterable areaSensors = (Iterable)this.sensors;
         // The id list is rebuilt from sensors for every typed sensor, so the work grows with the
         // product of the two list sizes. Example: 3 typed sensors and 4 sensors build 3 lists of
         // 4 ids each.
         Collection sensorIds = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(areaSensors, 10)));
         Iterator sensorIterator = areaSensors.iterator();

         while(sensorIterator.hasNext()) {
            Object item = sensorIterator.next();
            Sensor sensor = (Sensor)item;
            sensorIds.add(sensor.getId());
         }

         List sensorIdList = (List)sensorIds;
         Long sensorId = sensorWithType.getId();
         // A typed sensor is added at most once per pass, however many sensors share its id.
         if (sensorIdList.contains(sensorId)) {
            filtered.add(element);
         }
      }

      return (List)filtered;
   }

   /**
    * Labels the lists with the constructor parameter names _lights, _sensors and _sensorsWithType,
    * and prints each whole list.
    */
   public String toString() {
      return "SolnoTixWithDevices(id=" + this.id + ", name=" + this.name + ", areaAddress=" + this.areaAddress + ", zoneId=" + this.zoneId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ", _lights=" + this.lights + ", _sensors=" + this.sensors + ", _sensorsWithType=" + this.sensorsWithType + ", syncMetadata=" + this.syncMetadata + ", unSyncedDevices=" + this.unSyncedDevices + ")";
   }

   /**
    * Each list hash depends on every element and its order, so hashing walks all five lists.
    * Example: id 1 and a null name give 31, then 961, as in SolnoTix2, before the remaining fields
    * and lists are folded in.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      int hash = result * 31;
      String text = this.name;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      result = Long.hashCode(this.areaAddress);
      hash = (hash + result) * 31;
      result = Long.hashCode(this.zoneId);
      hash = (hash + result) * 31;
      hash = (hash + this.createdAt.hashCode()) * 31;
      hash = (hash + this.updatedAt.hashCode()) * 31;
      text = this.updatedBy;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      hash = (hash + this.lights.hashCode()) * 31;
      hash = (hash + this.sensors.hashCode()) * 31;
      hash = (hash + this.sensorsWithType.hashCode()) * 31;
      hash = (hash + this.syncMetadata.hashCode()) * 31;
      return hash + this.unSyncedDevices.hashCode();
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SolnoTixWithDevices) {
            SolnoTixWithDevices that = (SolnoTixWithDevices)other;
            // Lists are compared through List.equals, so the same elements in a different order
            // make two records unequal.
            if (this.id == that.id && Intrinsics.areEqual(this.name, that.name) && this.areaAddress == that.areaAddress && this.zoneId == that.zoneId && Intrinsics.areEqual(this.createdAt, that.createdAt) && Intrinsics.areEqual(this.updatedAt, that.updatedAt) && Intrinsics.areEqual(this.updatedBy, that.updatedBy) && Intrinsics.areEqual(this.lights, that.lights) && Intrinsics.areEqual(this.sensors, that.sensors) && Intrinsics.areEqual(this.sensorsWithType, that.sensorsWithType) && Intrinsics.areEqual(this.syncMetadata, that.syncMetadata) && Intrinsics.areEqual(this.unSyncedDevices, that.unSyncedDevices)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
