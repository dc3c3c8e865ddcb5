/*
 * Holds a group's network settings; the empty companion object can carry extension functions.
 */
package app.model3

data class GroupParameters(
    val networkKey: String,
    val networkPanId: Long,
    val radioTxPower: Long,
    val networkChannel: Long,
    val stackProfile: Long,
    val nodeType: Long,
    val networkUpdateId: String
) {
    companion object
}
