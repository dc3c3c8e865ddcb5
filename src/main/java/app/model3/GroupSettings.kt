package app.model3

/**
 * The settings kept for a group beside its network: the time zone its lights schedule in.
 */
data class GroupSettings(val timeZone: String)
