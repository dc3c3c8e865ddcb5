package com.rensabex.talsania.sdk.internal.routines.decomissioning.light;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.DecommissioningType;

import model.LightUid;

public interface LightDecommissioner {
   Call decommissionDevice(LightUid lightUid);

   Call removeDeviceFromGroup(LightUid bleLightUID, DecommissioningType decommissioningType);

   Call resetDevice(LightUid bleLightUID);

   Call unlinkDevice(LightUid bleLightUID);

   public abstract static class Defaults {
      /**
       * Default-argument helper: bit value 2 marks decommissioningType as omitted, which then
       * becomes REGULAR.
       */
      public static Call removeDeviceFromGroup$default(LightDecommissioner decommissioner, LightUid bleLightUID, DecommissioningType decommissioningType, int mask, Object marker) {
         // A non-null marker means a super call with defaults, which is unsupported here.
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeDeviceFromGroup-IGWDUBw");
         } else {
            if ((mask & 2) != 0) {
               decommissioningType = DecommissioningType.REGULAR;
            }

            return decommissioner.removeDeviceFromGroup(bleLightUID, decommissioningType);
         }
      }
   }
}
