/*
 * Declares the decommissioning operations for one light, keyed by a ByteString uid and each
 * returning a Call, plus a helper that supplies the default decommissioning type.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.light;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.DecommissioningType;

import app.model3.ByteString;

public interface LightDecommissioner {
   Call decommissionDevice(ByteString lightUid);

   Call removeDeviceFromGroup(ByteString bleLightUID, DecommissioningType decommissioningType);

   Call resetDevice(ByteString bleLightUID);

   Call unlinkDevice(ByteString bleLightUID);

   public abstract static class Defaults {
      public static Call removeDeviceFromGroup$default(LightDecommissioner decommissioner, ByteString bleLightUID, DecommissioningType decommissioningType, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeDeviceFromGroup-IGWDUBw");
         } else {
            // Bit 2 of mask marks decommissioningType as omitted, and it then becomes
            // DecommissioningType.REGULAR; a non-null marker is rejected before this.
            if ((mask & 2) != 0) {
               decommissioningType = DecommissioningType.REGULAR;
            }

            return decommissioner.removeDeviceFromGroup(bleLightUID, decommissioningType);
         }
      }
   }
}
