package app.model3

data class IncompleteDevice(
    val id: Long = 0,
    val uuid: String?,
    val name: String,
    val zigbeeAddress: String?,
    val bleMacAddress: MacAddress
) {

    /**
     * A device the cloud registry holds that has no place in the local project yet: the registry
     * gives its MAC address, which stands as its address, and no name.
     */
    constructor(deviceUuid: String, macAddress: String, name: String?, bleMacAddress: ByteString) :
        this(uuid = deviceUuid, name = name.orEmpty(), zigbeeAddress = macAddress, bleMacAddress = MacAddress(bleMacAddress.bytes))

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
