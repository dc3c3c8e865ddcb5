package protocol

import app.model3.MacAddress
import app.model3.textBytes
import com.rensabex.talsania.core.utils.longToPaddedHex
import com.rensabex.talsania.core.data.Group
import kotlin.random.Random

/** ZigBee network addresses the app hands out itself (out-of-band commissioning). */
object NetworkAddresses {
    private const val FIRST = 0x0001
    private const val LAST = 0xFFF7

    /** A node address in the group's network that none of its lights has yet. */
    fun forGroup(group: Group): MacAddress {
        val taken = group.totalLights.map { it.shortAddress }.toSet()
        while (true) {
            val value = Random.nextInt(FIRST, LAST + 1)
            // Held as the node id's four hex digits, as the commissioning routine reads them back.
            val address = longToPaddedHex(value.toLong(), 4).textBytes()
            if (address !in taken) return address
        }
    }
}
