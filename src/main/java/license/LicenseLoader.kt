package license

import app.model3.License

/**
 * Source of the licences of the SDK's own libraries.
 */
interface LicenseLoader {
    fun load(): List<License>
}
