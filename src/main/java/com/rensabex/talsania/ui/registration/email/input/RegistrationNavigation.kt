/*
 * Builds navigation actions for the registration flow. The companion's factories return private
 * NavDirections data classes: each actionId picks the destination, and each arguments getter packs
 * the fields into a new Bundle every time it is read. Type and RegistrationFlowMode are stored as
 * Parcelable or Serializable, depending on which interface their class implements, and the check
 * is done at each read. If neither applies, the getter throws. The fragment uses toEmailCheck, and
 * toUserInfo works the same way but carries no mode.
 */
package com.rensabex.talsania.ui.registration.email.input

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.registration.Type
import java.io.Serializable
import com.rensabex.talsania.R

abstract class RegistrationNavigation {

    /**
     * As a data class, two actions with equal type, email and mode compare equal.
     */
    private data class ToEmailCheck(
        val type: Type,
        val email: String,
        val registrationFlowMode: RegistrationFlowMode
    ) : NavDirections {
        override val actionId: Int = R.id.to_email_check

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class that implements both is stored with
                // putParcelable. A Kotlin enum implements Serializable through java.lang.Enum, so
                // it lands in the second branch.
                if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putParcelable("type", type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putSerializable("type", type as Serializable)
                } else {
                    // The exception is thrown when arguments is read, not when the action is
                    // created by the factory.
                    throw UnsupportedOperationException(
                        Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The keys are plain strings, so the receiving screen has to read "type", "email"
                // and "registrationFlowMode" under exactly these names.
                result.putString("email", email)
                if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
                    result.putParcelable("registrationFlowMode", registrationFlowMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
                    result.putSerializable("registrationFlowMode", registrationFlowMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        RegistrationFlowMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Packs only type and email, using the same reflection checks as ToEmailCheck.
     */
    private data class ToUserInfo(
        val type: Type,
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.to_user_info

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putParcelable("type", type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putSerializable("type", type as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The email is stored without further checks, in whatever case the caller passed
                // it.
                result.putString("email", email)
                return result
            }
    }

    companion object {
        /**
         * Both classes are private, so callers only get a NavDirections through these factories.
         */
        fun toEmailCheck(
            type: Type,
            email: String,
            registrationFlowMode: RegistrationFlowMode
        ): NavDirections = ToEmailCheck(type, email, registrationFlowMode)

        fun toUserInfo(type: Type, email: String): NavDirections = ToUserInfo(type, email)
    }
}
