package model

import app.model3.ByteString
import app.model3.DeviceId
import app.model3.LocalIdValue
import app.model3.LongValue

/*
 * Names the SDK model gives to its ids and addresses: local row ids and zigbee group addresses are
 * longs, groups, zones and daylight areas have their own id types, a light is known by its BLE MAC
 * address.
 */

typealias LocalId = Long

typealias ZoneId = DeviceId

typealias GroupId = LocalIdValue

typealias SolnoTixId = LongValue

typealias Address = Long

typealias ZoneAddress = Long

typealias LightMacAddress = ByteString

typealias DeviceAddress = ByteString

typealias ShortAddress = app.model3.MacAddress

/**
 * Whether two addresses hold the same bytes.
 */
fun ByteString.sameValue(other: ByteString): Boolean = app.model3.ByteStringValue.sameValue(this, other)

/** Whether the two light addresses are the same. */
fun isSameAddress(first: ByteString, second: ByteString): Boolean = first.sameValue(second)

/** Whether a listed light's address and a light's address are the same. */
fun isSameAddress(first: app.model3.RevisionRef, second: ByteString): Boolean = isSameAddress(first.value, second)
