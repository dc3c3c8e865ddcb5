/*
 * Models four kinds of place that share the same fields, each usable as a key-value pair whose key
 * is the id and whose value is the eTag. Because the hierarchy is sealed, a when over Place can
 * cover every kind exhaustively. Timestamps createdAt and updatedAt default to the moment of
 * construction, while syncedAt and syncedBy have no default and must be passed.
 */
package app.model3

import java.util.Date

sealed class Place : KeyValuePair {
    /**
     * Each default Date() is evaluated separately per construction, so createdAt and updatedAt may
     * differ by milliseconds.
     */
    data class SolnoTix2(
        val id: String,
        val eTag: String,
        val location: String?,
        val name: String,
        val createdAt: Date = Date(),
        val updatedAt: Date = Date(),
        val updatedBy: String? = null,
        val syncedAt: Date,
        val syncedBy: String?,
    ) : Place() {
        /**
         * Computed on each access, so a copy with a new eTag reports the new value.
         */
        override val key: String get() = id
        override val value: String get() = eTag
    }

    /**
     * Unlike SolnoTix2 and Project, this kind is also a DeviceEntity, as is Zone2.
     */
    data class Group2(
        val id: String,
        val eTag: String,
        val location: String?,
        val name: String,
        val createdAt: Date = Date(),
        val updatedAt: Date = Date(),
        val updatedBy: String? = null,
        val syncedAt: Date,
        val syncedBy: String?,
    ) : Place(), DeviceEntity {
        override val key: String get() = id
        override val value: String get() = eTag
    }

    data class Project(
        val id: String,
        val eTag: String,
        val location: String?,
        val name: String,
        val createdAt: Date = Date(),
        val updatedAt: Date = Date(),
        val updatedBy: String? = null,
        val syncedAt: Date,
        val syncedBy: String?,
    ) : Place() {
        override val key: String get() = id
        override val value: String get() = eTag
    }

    data class Zone2(
        val id: String,
        val eTag: String,
        val location: String?,
        val name: String,
        val createdAt: Date = Date(),
        val updatedAt: Date = Date(),
        val updatedBy: String? = null,
        val syncedAt: Date,
        val syncedBy: String?,
    ) : Place(), DeviceEntity {
        override val key: String get() = id
        override val value: String get() = eTag
    }
}
