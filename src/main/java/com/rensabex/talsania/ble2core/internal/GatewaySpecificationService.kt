package com.rensabex.talsania.ble2core.internal

import app.config.BleUuids
import java.util.UUID

/** The GATT service a gateway generation advertises, which a gateway scan filters on. */
enum class GatewaySpecificationService(val serviceUuid: UUID) {
    DEFAULT(BleUuids.instance.secondUuid),
    LEGACY(BleUuids.instance.thirdUuid),
}
