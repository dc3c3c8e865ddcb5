/*
 * Carries three required arguments (a Type, an email string and a RegistrationFlowMode) to and
 * from an Android Bundle. toBundle writes each one under its own key. fromBundle reads the same
 * keys back and rejects any missing or null entry, so the two methods must keep identical key
 * names. equals, hashCode and toString give the holder value semantics over all three fields.
 */
package registration

import android.os.Bundle
import android.os.Parcelable
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.registration.Type
import java.io.Serializable

class CheckEmailRegistrationFragmentArgs(
  val type: Type,
  val email: String,
  val registrationFlowMode: RegistrationFlowMode
) {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // The test runs on Type's class at runtime. A Parcelable type is stored with putParcelable,
    // otherwise a Serializable one is stored with putSerializable, and that covers any enum
    // because every Java enum is Serializable.
    if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
      __result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
      __result.putSerializable("type", this.type as Serializable)
    } else {
      // Reached only when Type is neither Parcelable nor Serializable, so no Bundle is returned at
      // all.
      throw UnsupportedOperationException(Type::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    __result.putString("email", this.email)
    if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
      __result.putParcelable("registrationFlowMode", this.registrationFlowMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
      __result.putSerializable("registrationFlowMode", this.registrationFlowMode as Serializable)
    } else {
      throw UnsupportedOperationException(RegistrationFlowMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  /**
   * Two instances are equal only when all three fields match by their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is CheckEmailRegistrationFragmentArgs) return false
    if (type != other.type) return false
    if (email != other.email) return false
    if (registrationFlowMode != other.registrationFlowMode) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = 0
    // Folds the three field hashes with multiplier 31 in Int arithmetic, wrapping on overflow.
    // With hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
    __result = 31 * __result + type.hashCode()
    __result = 31 * __result + email.hashCode()
    __result = 31 * __result + registrationFlowMode.hashCode()
    return __result
  }

  override fun toString(): String {
    var __fields = ""
    __fields += "type=$type"
    __fields += ", email=$email"
    __fields += ", registrationFlowMode=$registrationFlowMode"
    return "CheckEmailRegistrationFragmentArgs($__fields)"
  }

  companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromBundle(__bundle: Bundle): CheckEmailRegistrationFragmentArgs {
      // The class loader is set first so that Parcelable values read by get can be unmarshalled
      // with this class's loader.
      __bundle.setClassLoader(CheckEmailRegistrationFragmentArgs::class.java.classLoader)
      val __type : Type?
      if (__bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          // A stored value of another class fails this cast with ClassCastException, not with the
          // IllegalArgumentException used for missing or null entries.
          __type = __bundle.get("type") as Type?
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (__bundle.containsKey("email")) {
        // getString also yields null when the key holds a non-String value, so that case ends in
        // the null-value exception below.
        __email = __bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __registrationFlowMode : RegistrationFlowMode?
      if (__bundle.containsKey("registrationFlowMode")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowMode::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationFlowMode::class.java)) {
          __registrationFlowMode = __bundle.get("registrationFlowMode") as RegistrationFlowMode?
        } else {
          throw UnsupportedOperationException(RegistrationFlowMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__registrationFlowMode == null) {
          throw IllegalArgumentException("Argument \"registrationFlowMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registrationFlowMode\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values are present and non-null, since no argument has a
      // default.
      return CheckEmailRegistrationFragmentArgs(__type, __email, __registrationFlowMode)
    }
  }
}
