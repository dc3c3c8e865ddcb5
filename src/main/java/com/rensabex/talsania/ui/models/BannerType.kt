package com.rensabex.talsania.ui.models

import com.rensabex.talsania.R

/**
 * The notices shown above a group's or a device list: a text, its content description and the
 * style (warning or error) it is drawn in.
 */
enum class BannerType(val textRes: Int, val contentDescriptionRes: Int, val style: BannerStyle) {
    ADD_ONLY_COMPATIBLE_FIRMWARE_LIGHTS_WARNING(
        R.string.banner_add_only_compatible_firmware_lights,
        R.string.banner_add_only_compatible_firmware_lights_description,
        BannerStyle.WARNING,
    ),
    FAILED_TO_APPLY_CONFIGURATION_WARNING(
        R.string.banner_failed_to_apply_configuration,
        R.string.banner_failed_to_apply_configuration_description,
        BannerStyle.WARNING,
    ),
    GROUP_DIFFERENT_FIRMWARE_VERSIONS(
        R.string.banner_group_different_firmware_versions,
        R.string.banner_group_different_firmware_versions_description,
        BannerStyle.WARNING,
    ),
    GROUP_INCOMPATIBLE_FIRMWARE_VERSIONS(
        R.string.banner_group_incompatible_firmware_versions,
        R.string.banner_group_incompatible_firmware_versions_description,
        BannerStyle.ERROR,
    ),
    GROUP_WITH_SENSOR_BLOCK_HYBRID_WARNING(
        R.string.banner_group_with_sensor_block_hybrid,
        R.string.banner_group_with_sensor_block_hybrid_description,
        BannerStyle.WARNING,
    ),
}
