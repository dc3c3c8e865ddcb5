/*
 * Holds a gateway record and defines value equality over every field. The macAddress ByteString is
 * compared, hashed and printed through ByteStringValue helpers rather than its own methods.
 * Because equals and hashCode treat it the same way, equal gateways hash alike. Timestamps take
 * part in equality, and when they are left at their defaults each instance takes them from the
 * clock at construction.
 */
package app.model3

import java.util.Date

class Gateway(
        val id: Long = 0,
        val macAddress: ByteString?,
        val shortAddress: MacAddress,
        val name: String,
        val serialNumber: String? = null,
        val firmwareId: String? = null,
        val type: GatewayType,
        val createdAt: Date = Date(),
        val updatedAt: Date = Date(),
        val updatedBy: String? = null,
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Gateway) return false

                if (id != other.id) return false
                // If both are null they count as equal, and if only one is null they are unequal.
                // Two set values are compared by content through ByteStringValue.sameValue.
                if (if(macAddress == null) other.macAddress != null else (other.macAddress == null || !ByteStringValue.sameValue(macAddress, other.macAddress))) return false
                if (shortAddress != other.shortAddress) return false
                if (name != other.name) return false
                if (serialNumber != other.serialNumber) return false
                if (firmwareId != other.firmwareId) return false
                if (type != other.type) return false
                if (createdAt != other.createdAt) return false
                if (updatedAt != other.updatedAt) return false
                if (updatedBy != other.updatedBy) return false

                return true
        }

        override fun hashCode(): Int {
                var result = id.hashCode()
                // A null macAddress contributes 0 and a set one contributes its content hash,
                // matching the null handling in equals.
                result = 31 * result + (if(macAddress == null) 0 else ByteStringValue.valueHashCode(macAddress))
                result = 31 * result + shortAddress.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + (serialNumber?.hashCode() ?: 0)
                result = 31 * result + (firmwareId?.hashCode() ?: 0)
                result = 31 * result + type.hashCode()
                result = 31 * result + createdAt.hashCode()
                result = 31 * result + updatedAt.hashCode()
                result = 31 * result + (updatedBy?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                // A null macAddress prints as the text null, and otherwise
                // ByteStringValue.valueToString renders it.
                return "Gateway(" +
                        "id=$id, macAddress=${if(macAddress == null) "null" else ByteStringValue.valueToString(macAddress)}, shortAddress=$shortAddress, name=$name, serialNumber=$serialNumber, " +
                        "firmwareId=$firmwareId, type=$type, createdAt=$createdAt, updatedAt=$updatedAt, updatedBy=$updatedBy)"
        }
}
