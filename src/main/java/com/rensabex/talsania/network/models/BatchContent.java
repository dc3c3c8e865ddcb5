package com.rensabex.talsania.network.models;

import app.json.b_2;
import app.json.c_2;

import app.payload.BatchPayload;

import yi.k_2;

/**
 * Wire names are httpMethod, path and payload, not the field names. All three are required.
 */
@c_2(
   generateAdapter = true
)
public final class BatchContent {
   private final String method;
   private final String route;
   private final BatchPayload payload;

   public BatchContent(@b_2(name = "httpMethod") String method, @b_2(name = "path") String route, @b_2(name = "payload") BatchPayload payload) {
      k_2.g(method, "method");
      k_2.g(route, "route");
      k_2.g(payload, "payload");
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

   public final BatchContent copy(@b_2(name = "httpMethod") String method, @b_2(name = "path") String route, @b_2(name = "payload") BatchPayload payload) {
      k_2.g(method, "method");
      k_2.g(route, "route");
      k_2.g(payload, "payload");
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
         if (!k_2.b(this.method, content.method)) {
            return false;
         } else if (!k_2.b(this.route, content.route)) {
            return false;
         } else {
            return k_2.b(this.payload, content.payload);
         }
      }
   }

   /**
    * Combines method, route and payload with factor 31, in the same fields equals compares.
    */
   @Override
   public int hashCode() {
      return (this.method.hashCode() * 31 + this.route.hashCode()) * 31 + this.payload.hashCode();
   }

   @Override
   public String toString() {
      return "BatchContent(method=" + this.method + ", route=" + this.route + ", payload=" + this.payload + ")";
   }
}
