/*
 * Builds the navigation action from the email check screen to verification. toVerification wraps
 * type, email and flow mode into a private NavDirections, and its arguments are packed into a new
 * Bundle each time they are read.
 */
package com.rensabex.talsania.ui.registration.email.check

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.registration.Type
import java.io.Serializable

abstract class CheckEmailRegistrationArgs {

    /**
     * Private, so callers can only get it through toVerification.
     */
    private data class ToVerification(
        val type: Type,
        val email: String,
        val registrationFlowMode: RegistrationFlowMode
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionToVerification

        /**
         * Rebuilt on every read, so changing a returned Bundle does not affect later reads.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // Parcelable wins over Serializable, and a type that is neither throws only when
                // the arguments are read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                    __result.putParcelable("type", type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    __result.putSerializable("type", type as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Type::class.java
                            .getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The keys "type", "email" and "registrationFlowMode" must match the argument
                // names of the destination reached by actionToVerification.
                __result.putString("email", email)
                if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
                    __result.putParcelable("registrationFlowMode", registrationFlowMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
                    __result.putSerializable("registrationFlowMode", registrationFlowMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        RegistrationFlowMode::class.java
                            .getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return __result
            }
    }

    companion object {
        /**
         * Returns the interface type, so callers see only actionId and arguments.
         */
        fun toVerification(
            type: Type,
            email: String,
            registrationFlowMode: RegistrationFlowMode
        ): NavDirections = ToVerification(type, email, registrationFlowMode)
    }
}
