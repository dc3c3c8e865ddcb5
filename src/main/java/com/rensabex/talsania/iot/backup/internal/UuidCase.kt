package com.rensabex.talsania.iot.backup.internal

import app.model3.Uuid
import model.asGuid
import model.toHexString

/**
 * Sealed class to distinguish between hex Strings where lower and upper case is preserved
 */
sealed class UuidCase(val uuid: Uuid) {

    /**
     * UuidCase without a preserved letter case
     */
    class PlainUuid(uuid: Uuid) : UuidCase(uuid) {
        constructor(uuid: String) : this(uuid.asGuid())

    }


    /**
     * UUIDs that keep the text they were created from
     */
    sealed class UuidText constructor(val text: String) : UuidCase(text.asGuid()) {

        abstract fun flip(): UuidText

        /**
         * The private constructor forces lower case, so every public path goes through a Uuid.
         */
        class LowerCaseUuid private constructor(s: String) : UuidText(s.lowercase()) {
            constructor(uuid: Uuid) : this(uuid.toBytes().toHexString())

            override fun flip(): UpperCaseUuid = asUpper()
        }

        class UpperCaseUuid private constructor(s: String) : UuidText(s.uppercase()) {
            constructor(uuid: Uuid) : this(uuid.toBytes().toHexString())

            override fun flip(): LowerCaseUuid = asLower()
        }

    }

    companion object UuidCaseFactory {
        private fun String.isLowerCase() = this == lowercase()
        private fun String.isUpperCase() = this == uppercase()

        fun Uuid.ofUuid(): PlainUuid = PlainUuid(this)

        /**
         * Upper case is tested first, so text with no letters parses as UpperCaseUuid. Mixed case
         * gives PlainUuid. Cased text is rebuilt from the parsed value, not kept from the input.
         */
        /** A container member's uuid as the removal composer compares it. */
        fun asDeviceKeys(text: String): UuidCase = text.parse()

        /** A container member's uuid as the node removal (CleanupKt) removes it. */
        fun deviceKey(text: String): UuidCase = text.parse()

        fun String.parse(): UuidCase {
            return when {
                isUpperCase() -> UuidText.UpperCaseUuid(asGuid())
                isLowerCase() -> UuidText.LowerCaseUuid(asGuid())
                else -> PlainUuid(this)
            }
        }

        fun of(text: String): UuidCase = text.parse()

        /**
         * Returns the same instance when it is already lower case.
         */
        fun UuidCase.asLower(): UuidText.LowerCaseUuid = when (this) {
            is UuidText.LowerCaseUuid -> this
            else -> UuidText.LowerCaseUuid(uuid)
        }

        fun UuidCase.asUpper(): UuidText.UpperCaseUuid = when (this) {
            is UuidText.UpperCaseUuid -> this
            else -> UuidText.UpperCaseUuid(uuid)
        }
    }

    /**
     * Only the uuid is compared, so lower, upper and plain forms of one value are equal. hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UuidCase) return false

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * Case is ignored here; text holds the cased form.
     */
    override fun toString(): String {
        return uuid.toBytes().toHexString()
    }


}
