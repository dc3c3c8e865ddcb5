package app.model3

/**
 * The 32-bit source id a ZigBee Green Power device sends in its commissioning notification.
 */
typealias GpdSourceId = Long
