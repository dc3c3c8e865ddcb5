/*
 * Maps a ZclEndpoint to and from its number written as a JSON string, through Moshi's @FromJson
 * and @ToJson hooks.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ZclEndpointJsonAdapter {
   @FromJson
   public final ZclEndpoint fromJson(String string) {
      Intrinsics.checkNotNullParameter(string, "string");
      // Text outside the short range -32768 to 32767, or not a whole number, such as "70000" or
      // "1.5", yields null and fails below.
      Short parsed = StringsKt.toShortOrNull(string);
      if (parsed == null) {
         StringBuilder message = (new StringBuilder("Invalid short value: ")).append(string);
         throw new JsonDataException(message.toString());
      } else {
         short sh = parsed;
         // A valid short that matches no endpoint still fails, with a different message.
         ZclEndpoint endpoint = ZclEndpoint.Companion.fromValue(sh);
         if (endpoint == null) {
            StringBuilder message = (new StringBuilder("Unknown enum value for short: ")).append(sh);
            throw new JsonDataException(message.toString());
         } else {
            return endpoint;
         }
      }
   }

   @ToJson
   public final String toJson(ZclEndpoint endpoint) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      String s = String.valueOf(endpoint.getValue());
      return s;
   }
}
