package app.model3

/**
 * The members a cloud container holds: user e-mails or device ids.
 */
data class ContainerResult(val members: List<String>) {
    /** The members as the project accessor (iot/backup/access) keeps them. */
    val containers: List<Any?> get() = members

    /** The device ids a device container holds, as the backup's downloaders read them. */
    val lights: List<String> get() = members

    /** The members as the upload's removal composer reads them. */
    val value: List<String> get() = members
}
