/*
 * Defines the rows of a device list: added devices, banners and discovered devices. Each row's
 * isSameItem checks only a key, so two rows can match while their other fields differ.
 */
package app.model2

import com.rensabex.talsania.ui.models.BannerType

sealed class DeviceListItem {

    abstract fun isSameItem(other: DeviceListItem): Boolean

    data class AddedDevice(val device: Selectable<ConfigurationItem<*>>) : DeviceListItem() {
        /**
         * Compares only the item two levels inside the wrapper, so the wrapper's other fields
         * don't affect the match.
         */
        override fun isSameItem(other: DeviceListItem): Boolean =
            other is AddedDevice && device.item.item == other.device.item.item
    }

    data class BannerItem(val banner: BannerType) : DeviceListItem() {
        override fun isSameItem(other: DeviceListItem): Boolean =
            other is BannerItem && banner == other.banner

        override fun toString(): String = "Banner(banner=$banner)"
    }

    data class DiscoveredDevice(val device: Selectable<Commissionable>) : DeviceListItem() {
        /**
         * Compares the item three levels down, inside the commissionable's own device wrapper.
         */
        override fun isSameItem(other: DeviceListItem): Boolean =
            other is DiscoveredDevice && device.item.device.item == other.device.item.device.item
    }
}
