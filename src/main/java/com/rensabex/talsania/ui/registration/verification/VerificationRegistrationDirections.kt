/*
 * Builds the navigation request that opens the user info screen, putting the flow type and the
 * email into a new argument Bundle each time arguments is read. Callers must go through
 * toUserInfoAction, because the implementing class is private.
 */
package com.rensabex.talsania.ui.registration.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import com.rensabex.talsania.ui.registration.Type
import java.io.Serializable

public sealed class VerificationRegistrationDirections {
    public companion object {
        public fun toUserInfoAction(
            type: Type,
            email: String
        ): NavDirections = ToUserInfo(type, email)
    }

    private data class ToUserInfo(
        private val type: Type,
        private val email: String
    ) : NavDirections {
        override val actionId: Int = ViewIds.toUserInfo

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class Type, not on the value; an enum that is not
                // Parcelable takes the Serializable branch, since every enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putString("email", this.email)
                return result
            }
    }
}
