package app.model3

data class HybridIds(
    val masterId: Long,
    val slaveId: Long
) {

    /** The master's network address as the BLE zone destination takes it. */
    val masterIdRaw: Long get() = masterId

    /** The slave's network address as the BLE zone destination takes it. */
    val slaveIdRaw: Long get() = slaveId

    /**
     * Both ids must match; the hash combines the same two fields so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HybridIds) return false

        if (masterId != other.masterId) return false
        if (slaveId != other.slaveId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = masterId.hashCode()
        result = 31 * result + slaveId.hashCode()
        return result
    }

    override fun toString(): String {
        return "HybridIds(masterId=$masterId, slaveId=$slaveId)"
    }
}
