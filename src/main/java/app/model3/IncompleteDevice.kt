package app.model3

data class IncompleteDevice(
    val id: Long = 0,
    val uuid: String?,
    val name: String,
    val zigbeeAddress: String?,
    val bleMacAddress: MacAddress
) {

    // Devices are told apart by their BLE MAC address alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncompleteDevice) return false

        if (bleMacAddress != other.bleMacAddress) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only the MAC keeps hashCode consistent with equals; id, uuid, name and
        // zigbeeAddress are ignored.
        return bleMacAddress.hashCode()
    }

}
