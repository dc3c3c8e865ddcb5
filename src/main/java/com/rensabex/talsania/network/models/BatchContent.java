/*
 * Model of one batch entry: an HTTP method, a route and a BatchPayload, mapped to the JSON keys
 * httpMethod, path and payload. All three are required and non-null from construction on. equals,
 * hashCode and toString are built from them field by field.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import app.payload.BatchPayload;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class BatchContent {
   private final String method;
   private final String route;
   private final BatchPayload payload;

   /**
    * Each argument is null-checked in declaration order, so when several are null the error names
    * method first.
    */
   public BatchContent(@Json(name = "httpMethod") String method, @Json(name = "path") String route, @Json(name = "payload") BatchPayload payload) {
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(route, "route");
      Intrinsics.checkNotNullParameter(payload, "payload");
      this.method = method;
      this.route = route;
      this.payload = payload;
   }

   public final String getMethod() {
      return this.method;
   }

   public final BatchPayload getPayload() {
      return this.payload;
   }

   public final String getRoute() {
      return this.route;
   }

   public final BatchContent copy(@Json(name = "httpMethod") String method, @Json(name = "path") String route, @Json(name = "payload") BatchPayload payload) {
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(route, "route");
      Intrinsics.checkNotNullParameter(payload, "payload");
      return new BatchContent(method, route, payload);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BatchContent)) {
         return false;
      } else {
         BatchContent content = (BatchContent)other;
         // Fields are compared in the order method, route, payload, stopping at the first
         // difference.
         if (!Intrinsics.areEqual(this.method, content.method)) {
            return false;
         } else if (!Intrinsics.areEqual(this.route, content.route)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.payload, content.payload);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the standard 31-multiplier mix: for hashes m, r and p the result is (m*31 + r)*31 +
      // p. With m=1, r=2 and p=3 that is 1*31+2=33, then 33*31+3=1026.
      return (this.method.hashCode() * 31 + this.route.hashCode()) * 31 + this.payload.hashCode();
   }

   @Override
   public String toString() {
      return "BatchContent(method=" + this.method + ", route=" + this.route + ", payload=" + this.payload + ")";
   }
}
