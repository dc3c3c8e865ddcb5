/*
 * Builds the navigation action from the login screen to registration. It packs the registration
 * flow mode and an optional email into a Bundle under fixed keys, which the destination reads
 * back.
 */
package com.rensabex.talsania.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import java.io.Serializable
import app.resources.ViewIds

abstract class LoginFragmentDirections private constructor() {
  public companion object {
    public fun toRegistration(registrationFlowMode: RegistrationFlowMode, email: String?):
        NavDirections =
        ToRegistration(registrationFlowMode = registrationFlowMode, email = email)
  }

  private data class ToRegistration(val registrationFlowMode: RegistrationFlowMode,
      val email: String?) : NavDirections {
    override val actionId: Int = ViewIds.toRegistration

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The mode is stored as Parcelable when its class implements Parcelable, otherwise as
        // Serializable. The check is made on the class, not the instance, so every instance takes
        // the same branch and the exception below only fires for an unsupported type.
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
          result.putParcelable("registrationFlowMode",
              this.registrationFlowMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
          result.putSerializable("registrationFlowMode",
              this.registrationFlowMode as Serializable)
        } else {
          throw UnsupportedOperationException("${RegistrationFlowMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The email may be null, and putString then stores null under the key instead of leaving
        // the key out.
        result.putString("email", this.email)
        return result
      }
  }
}
