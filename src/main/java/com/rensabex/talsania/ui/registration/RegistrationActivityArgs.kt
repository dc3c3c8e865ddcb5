/*
 * Carries the registration activity's flow mode and optional email through a Bundle. toBundle
 * writes them under "registrationFlowMode" and "email", and fromBundle reads the same keys back,
 * so key names must stay in step on both sides.
 */
package com.rensabex.talsania.ui.registration

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class RegistrationActivityArgs(
    val registrationFlowMode: RegistrationFlowMode,
    val email: String?
) {
    companion object {
        fun fromBundle(bundle: Bundle): RegistrationActivityArgs {
            // The class loader is set so that a Parcelable or Serializable flow mode can be
            // rebuilt from the bundle.
            bundle.setClassLoader(RegistrationActivityArgs::class.java.classLoader)
            val __registrationFlowMode: RegistrationFlowMode
            if (bundle.containsKey("registrationFlowMode")) {
                // The flow mode type must be Parcelable or Serializable; otherwise reading throws
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)
                    || Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)
                ) {
                    __registrationFlowMode =
                        bundle.get("registrationFlowMode") as RegistrationFlowMode? ?: throw IllegalArgumentException(
                            "Argument \"registrationFlowMode\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        RegistrationFlowMode::class.java
                            .getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key is an error, and a key that is present but holds null is rejected
                // separately above.
                throw IllegalArgumentException("Required argument \"registrationFlowMode\" is missing and does not have an android:defaultValue")
            }
            // Email is optional: an absent key and a stored null both give null.
            val __email: String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            return RegistrationActivityArgs(__registrationFlowMode, __email)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a type implementing both is written with putParcelable;
        // fromBundle reads either kind through bundle.get.
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
            __result.putParcelable(
                "registrationFlowMode",
                registrationFlowMode as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
            __result.putSerializable(
                "registrationFlowMode",
                registrationFlowMode as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                RegistrationFlowMode::class.java
                    .getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Written even when null, so fromBundle finds the key and returns null.
        __result.putString("email", email)
        return __result
    }
}
