package com.rensabex.talsania.backup.mapping;

import json.FromJson;
import json.ToJson;

public final class AppIdAdapter {
   @AppId
   @FromJson
   public final String fromJson(String appId) {
      return AppIdResolver.resolveAppId(appId);
   }

   @ToJson
   public final String toJson(@AppId String appId) {
      return appId;
   }
}
