/*
 * Builds the QR screen's typed arguments from a Bundle, with a required group id and an optional
 * zone id.
 */
package com.rensabex.talsania.ui.group.qr

import android.os.Bundle

public data class GenerateQrActivityArgs(
  public val groupId: Long,
  public val zoneId: String?
) {
  public companion object {
    public fun fromBundle(bundle: Bundle): GenerateQrActivityArgs {
      // Set before any value is read, so the bundle unpacks using this class's class loader.
      bundle.classLoader = GenerateQrActivityArgs::class.java.classLoader
      val __groupId : Long
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getLong("groupId")
      } else {
        // groupId has no default value, so a bundle without it fails here and no args object is
        // built.
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      val __zoneId : String?
      if (bundle.containsKey("zoneId")) {
        __zoneId = bundle.getString("zoneId")
      } else {
        // A missing zoneId becomes null instead of an error.
        __zoneId = null
      }
      return GenerateQrActivityArgs(__groupId, __zoneId)
    }
  }
}
