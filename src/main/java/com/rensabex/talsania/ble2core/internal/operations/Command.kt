/*
 * Turns commands into UTF-8 bytes. Plain strings are sent unchanged. ZCL operation strings are
 * split into fields, run through a transformation and joined again. ConfigurationCommand chooses
 * between the two by the operation's prefix. For ZCL it joins the addressing transformation from
 * CallMetadata with an extra transformation.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.codec.CommaSeparatedList
import java.nio.charset.StandardCharsets

sealed class Command {
    abstract fun toBytes(): ByteArray

    companion object

    data class StandardCommand(
        private val command: String
    ) : Command() {
        override fun toBytes(): ByteArray {
            return command.toByteArray(StandardCharsets.UTF_8)
        }
    }

    data class ZclCommand(
        private val commandFormat: String,
        private val transformation: CommandTransformation
    ) : Command() {
        companion object
        var cluster: String
        private val part3: String
        var command: String
        private val part5: String
        var payload: String?
        val attribute: String?

        init {
            val parts = CommaSeparatedList(commandFormat, 1, -1)
            // Fields 0 to 5 must be present, so a shorter list throws IllegalStateException here;
            // field 6, the payload, is optional and is null when absent.
            check(parts.size >= 6) { "Invalid Zcl operation format. Parameter count doesn't match" }
            check(parts.getItem(0).trim() == "Zcl") { "Invalid Zcl operation format. Command type is not Zcl" }

            cluster = parts.getItem(2)
            part3 = parts.getItem(3)
            command = parts.getItem(4)
            part5 = parts.getItem(5)
            payload = parts.getItemOrNull(6)
            // attribute is the second dot-separated piece of cluster, e.g. "0006.0000" gives
            // "0000"; with no dot it is null.
            attribute = cluster.split(".")
                .takeIf { it.size > 1 }
                ?.get(1)
        }

        override fun toBytes(): ByteArray {
            // The transformation must return a ZclCommand or the cast throws; the returned
            // command's fields, not this instance's, are serialized.
            return (transformation.transform(this) as ZclCommand)
                .toOperationString()
                .toByteArray(StandardCharsets.UTF_8)
        }

        private fun toOperationString(): String {
            // Field 1 is always rewritten as S, an absent field 6 is left out and fields past it are
            // dropped.
            return listOfNotNull(cluster, part3, command, part5, payload)
                .joinToString(",", "[Zcl,S,", "]")
        }
    }

    data class ConfigurationCommand(
        private val operation: String,
        private val metadata: CallMetadata,
        private val transformation: CommandTransformation = IdentityCommandTransformation()
    ) : Command() {
        /**
         * Only operations that already carry the "[Zcl,S," prefix are parsed as ZCL; anything
         * else, including other ZCL forms, goes out as a raw string.
         */
        private val delegate = if (operation.startsWith("[Zcl,S,")) {
            // toCall() is called with no endpoint, so broadcast and unicast addressing get a null
            // endpoint; the caller's transformation is joined on with the plus operator.
            ZclCommand(operation, metadata.toCall() + transformation)
        } else {
            StandardCommand(operation)
        }

        override fun toBytes(): ByteArray {
            return delegate.toBytes()
        }
    }
}
