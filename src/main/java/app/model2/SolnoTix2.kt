/*
 * Plain data holder for an id, an optional name, an untyped sensor list and a calibration flag.
 */
package app.model2

import app.model3.LongValue

data class SolnoTix2(
    val id: LongValue,
    val name: String?,
    val sensors: List<*>,
    val isCalibrated: Boolean
)
