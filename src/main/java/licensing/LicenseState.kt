package licensing

import app.model3.License
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The licences screen's data: the licences in the order they are shown.
 */
data class LicenseState(
    val licenses: ImmutableList<License> = persistentListOf()
) {
    fun withLicenses(licenses: ImmutableList<License>) = copy(licenses = licenses)
}
