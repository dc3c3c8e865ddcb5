/*
 * Holds the light details screen's single required argument and converts it to and from a Bundle
 * under the key lightAddress, so toBundle and fromBundle round-trip.
 */
package com.rensabex.talsania.ui.light.details

import android.os.Bundle

data class LightDetailsFragmentArgs(
  val lightAddress: String
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("lightAddress", this.lightAddress)
    return result
  }

  companion object {
    fun fromBundle(bundle: Bundle): LightDetailsFragmentArgs {
      bundle.classLoader = LightDetailsFragmentArgs::class.java.classLoader
      val __lightAddress : String?
      if (bundle.containsKey("lightAddress")) {
        __lightAddress = bundle.getString("lightAddress")
        requireNotNull(__lightAddress) {
          "Argument \"lightAddress\" is marked as non-null but was passed a null value."
        }
      } else {
        throw IllegalArgumentException("Required argument \"lightAddress\" is missing and does not have an android:defaultValue")
      }
      return LightDetailsFragmentArgs(__lightAddress)
    }
  }
}
