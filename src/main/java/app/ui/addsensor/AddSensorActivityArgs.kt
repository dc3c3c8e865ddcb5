/*
 * Carries the add-sensor screen's AddSensorArgs through a Bundle: toBundle stores it as a
 * Parcelable and fromBundle reads it back.
 */
package app.ui.addsensor

import android.os.Bundle
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs

/**
 * The add-sensor screen's extras: the sensor args under "addSensorArgs" (the form that
 * DeviceAddNavigator writes and AddSensorArgsReader reads).
 */
data class AddSensorActivityArgs(
    val addSensorArgs: AddSensorArgs
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("addSensorArgs", this.addSensorArgs)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSensorActivityArgs {
            // Setting the class loader first lets the Bundle find the AddSensorArgs class when it
            // unparcels the entry.
            bundle.classLoader = AddSensorActivityArgs::class.java.classLoader
            // A missing or null entry ends in IllegalArgumentException; no default is substituted.
            @Suppress("DEPRECATION")
            val args = bundle.getParcelable<AddSensorArgs>("addSensorArgs")
                ?: throw IllegalArgumentException("Required argument \"addSensorArgs\" is missing and does not have an android:defaultValue")
            return AddSensorActivityArgs(args)
        }
    }
}
