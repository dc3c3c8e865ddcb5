/*
 * Builds navigation directions from the light details screen to the configuration screen and packs
 * ConfigurationArgs into the argument Bundle. The constructor and the data class are private, so
 * instances come only from toConfiguration.
 */
package com.rensabex.talsania.ui.light.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import java.io.Serializable
import app.resources.ViewIds

abstract class LightDetailsDirections private constructor() {
  private data class ToConfiguration(
    val configurationArgs: ConfigurationArgs
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionToConfiguration

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the instance. Parcelable wins if both
        // interfaces apply, Serializable is the fallback, and any other type throws when arguments
        // is read.
        if (Parcelable::class.java.isAssignableFrom(ConfigurationArgs::class.java)) {
          result.putParcelable("configurationArgs", this.configurationArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfigurationArgs::class.java)) {
          result.putSerializable("configurationArgs", this.configurationArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ConfigurationArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toConfiguration(configurationArgs: ConfigurationArgs): NavDirections =
        ToConfiguration(configurationArgs)
  }
}
