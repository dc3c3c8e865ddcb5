/*
 * Lets Moshi read and write String values marked @AppId. On reading, the raw JSON string passes
 * through AppIdResolver.resolveAppId before it reaches the field. On writing, the value goes out
 * as it is.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class AppIdAdapter {
   @AppId
   @FromJson
   public final String fromJson(String appId) {
      // The result is whatever AppIdResolver.resolveAppId returns for the raw JSON text.
      return AppIdResolver.resolveAppId(appId);
   }

   @ToJson
   public final String toJson(@AppId String appId) {
      return appId;
   }
}
