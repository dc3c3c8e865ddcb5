/*
 * Rebuilds the chooser activity's launch arguments from a Bundle. lightAddress is required and
 * must be non-null. selectionMode falls back to EXCLUSIVE when its key is absent, but an explicit
 * null is rejected.
 */
package com.rensabex.talsania.ui.daylight.choose

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

public data class ChooseSolnoTixActivityArgs(
    public val lightAddress: String,
    public val selectionMode: ChooseSolnoTixMode =
        ChooseSolnoTixMode.EXCLUSIVE
) {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ChooseSolnoTixActivityArgs {
            // Sets the class loader first so the serialized enum stored in the bundle can be
            // resolved when it is read back.
            bundle.setClassLoader(ChooseSolnoTixActivityArgs::class.java.classLoader)
            val __lightAddress : String?
            if (bundle.containsKey("lightAddress")) {
                __lightAddress = bundle.getString("lightAddress")
                if (__lightAddress == null) {
                    throw IllegalArgumentException("Argument \"lightAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key fails here, unlike selectionMode, because lightAddress has no
                // default.
                throw IllegalArgumentException("Required argument \"lightAddress\" is missing and does not have an android:defaultValue")
            }
            val __selectionMode : ChooseSolnoTixMode?
            if (bundle.containsKey("selectionMode")) {
                // Enums implement Serializable, so this branch is always taken for
                // ChooseSolnoTixMode.
                if (Parcelable::class.java.isAssignableFrom(ChooseSolnoTixMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChooseSolnoTixMode::class.java)) {
                    // Reads with the untyped get and then casts, so a value of another type raises
                    // ClassCastException instead of being ignored.
                    __selectionMode = bundle.get("selectionMode") as ChooseSolnoTixMode?
                } else {
                    throw UnsupportedOperationException(ChooseSolnoTixMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectionMode == null) {
                    throw IllegalArgumentException("Argument \"selectionMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key gives the same default as the constructor, so a bundle holding
                // only lightAddress yields EXCLUSIVE mode.
                __selectionMode = ChooseSolnoTixMode.EXCLUSIVE
            }
            return ChooseSolnoTixActivityArgs(__lightAddress, __selectionMode)
        }
    }
}
