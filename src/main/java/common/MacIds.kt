package common

import app.model3.ByteString

/** The vendor part (OUI, the first three bytes) of a MAC address such as "AA:BB:CC:11:22:33". */
fun String.fromMacToOuiToId(): ByteString = ByteString(split(":").take(3).joinToString(":"))
