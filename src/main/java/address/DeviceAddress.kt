package address

/** A device's address, as the lights and the SDK key them. */
typealias DeviceAddress = app.model3.ByteString
