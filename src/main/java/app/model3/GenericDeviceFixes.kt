package app.model3

/**
 * Equality compares both lists element by element and in order.
 */
data class GenericDeviceFixes(
    val groupId: Ticks,
    val endpoints: List<GenericDeviceFix>,
    val commands: List<Long>
)
