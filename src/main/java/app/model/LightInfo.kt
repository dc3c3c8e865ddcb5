/*
 * Light state where every field is nullable; EMPTY sets all four to null.
 */
package app.model

data class LightInfo(
    val brightnessLevel: Int?,
    val taskLevel: Int?,
    val isTurnedOn: Boolean?,
    val calibratedPoint: Int?,
) {
    companion object {
        val EMPTY = LightInfo(null, null, null, null)
    }
}
