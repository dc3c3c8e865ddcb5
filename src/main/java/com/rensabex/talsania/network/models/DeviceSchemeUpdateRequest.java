/*
 * Wraps a required list of DeviceSchemeData entries, sent under the JSON key "deviceData".
 * Equality, hash and text form all come from the list alone.
 */
package com.rensabex.talsania.network.models;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceSchemeUpdateRequest {
   /**
    * Stored by reference as passed in, not copied; an empty list is accepted.
    */
   private final List<DeviceSchemeData> data;

   public DeviceSchemeUpdateRequest(@Json(name = "deviceData") List<DeviceSchemeData> data) {
      // Only a null list is rejected; its elements are not checked here.
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   public final List<DeviceSchemeData> getData() {
      return this.data;
   }

   public final DeviceSchemeUpdateRequest copy(@Json(name = "deviceData") List<DeviceSchemeData> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      return new DeviceSchemeUpdateRequest(data);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceSchemeUpdateRequest)) {
         return false;
      } else {
         DeviceSchemeUpdateRequest other = (DeviceSchemeUpdateRequest)o;
         // List equality compares the elements pairwise in order, using DeviceSchemeData.equals.
         return Intrinsics.areEqual(this.data, other.data);
      }
   }

   @Override
   public int hashCode() {
      return this.data.hashCode();
   }

   @Override
   public String toString() {
      List dataList = this.data;
      // Produces text such as DeviceSchemeUpdateRequest(data=[]).
      return (new StringBuilder()).append("DeviceSchemeUpdateRequest(data=").append(dataList).append(")").toString();
   }
}
