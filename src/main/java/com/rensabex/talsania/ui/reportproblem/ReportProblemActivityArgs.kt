/*
 * Converts the flow mode between an intent bundle and a typed value under the key
 * "reportProblemFlowMode". toBundle writes the mode as a Parcelable or a Serializable, depending
 * on which interface the mode type implements. fromBundle reverses this, returns REPORT_PROBLEM
 * when the key is absent, and rejects a key that is present but holds null.
 */
package com.rensabex.talsania.ui.reportproblem

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ReportProblemActivityArgs(
    val reportProblemFlowMode: ReportProblemFlowMode
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If the mode type implements neither interface, nothing is written. fromBundle then sees
        // no key and returns the default mode.
        if (Parcelable::class.java.isAssignableFrom(ReportProblemFlowMode::class.java)) {
            result.putParcelable("reportProblemFlowMode", this.reportProblemFlowMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportProblemFlowMode::class.java)) {
            result.putSerializable("reportProblemFlowMode", this.reportProblemFlowMode as Serializable)
        }
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): ReportProblemActivityArgs {
            // The class loader is set before reading so that the stored Parcelable or Serializable
            // value can be resolved from this class's loader.
            bundle.classLoader = ReportProblemActivityArgs::class.java.classLoader
            val __flowMode : ReportProblemFlowMode?
            if (bundle.containsKey("reportProblemFlowMode")) {
                if (Parcelable::class.java.isAssignableFrom(ReportProblemFlowMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReportProblemFlowMode::class.java)) {
                    // bundle.get is untyped, so a value of some other type fails this cast with a
                    // ClassCastException rather than the errors below.
                    __flowMode = bundle.get("reportProblemFlowMode") as ReportProblemFlowMode?
                    if (__flowMode == null) {
                        throw IllegalArgumentException("Argument \"reportProblemFlowMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ReportProblemFlowMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error. Only an explicit null value throws.
                __flowMode = ReportProblemFlowMode.REPORT_PROBLEM
            }
            return ReportProblemActivityArgs(__flowMode)
        }
    }
}
