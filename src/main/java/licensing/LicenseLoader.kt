package licensing

import app.model3.License

/**
 * Source of the licences the app shows on its licences screen.
 */
interface LicenseLoader {
    fun loadLicenses(): List<License>
}
