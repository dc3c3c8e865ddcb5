/*
 * Predicate over advertisements: by default it passes those where hasFlagBit4() is true; with
 * expectedResult false it passes those where it is false.
 */
package advertisement

import app.ble.device.Advertisement
import com.rensabex.talsania.ble2core.bridge.hasFlagBit4

class AdvertisementFilter(
    private val expectedResult: Boolean = true,
) : (Advertisement) -> Boolean {
    override fun invoke(advertisement: Advertisement): Boolean =
        when (expectedResult) {
            true -> advertisement.hasFlagBit4()
            else -> advertisement.hasFlagBit4().not()
        }
}
