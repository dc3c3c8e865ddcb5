@file:JvmName("CommandBuilderExtensionsKt")

package app.configuration2

import app.core.model.CommandSpecification
import com.rensabex.talsania.sdk.features.configuration.CommandBuilder

/** [CommandBuilderKt.toCommandBuilder] in the extension form the diff and the command configurers call. */
fun CommandSpecification.toCommandBuilder(): CommandBuilder = CommandBuilderKt.toCommandBuilder(this)

/** A light's short network address as a command argument: its bytes in hex, without separators. */
fun app.model3.MacAddress.formatShortAddress(): String = toCompactHexString()

/** A ZigBee group id (a zone's, or the default group) as a command argument: its 16 bits in hex, as in "G=0x0001". */
fun Long.formatGroupId(): String = "%04X".format(this)
