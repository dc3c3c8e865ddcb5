package model

import app.model3.ByteString

/*
 * Names the SDK model gives to plain values: local row ids and zigbee group addresses are longs,
 * a light is known by its BLE MAC address.
 */

typealias LocalId = Long

typealias ZoneId = Long

typealias Address = Long

typealias ZoneAddress = Long

typealias LightMacAddress = ByteString
