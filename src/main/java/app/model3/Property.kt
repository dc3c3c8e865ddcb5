/*
 * Models keyed properties as a sealed hierarchy in which each subtype fixes the Kotlin type of its
 * value. There is a nested sealed group for typed boolean, integer and enum values. Every subtype
 * is a data class, so equality and hashing come from its key, its value and its class: a
 * TextProperty never equals a StringArrayProperty. Each subtype also passes its key and value up
 * to the base constructor and prints itself under a short label.
 */
package app.model3

import app.config.model.EnumValue2

/**
 * Property related types.
 */
sealed class Property(private val storedKey: String, private val storedValue: Any) {
    /**
     * The key identifying the property.
     */
    abstract val key: String

    /**
     * The value of the property.
     * Falls into the data type categories defined by the subtypes.
     */
    abstract val value: Any

    data class StringArrayProperty(
        override val key: String,
        override val value: List<String>,
    ): Property(key, value) {
        override fun toString(): String = "StringArray(key=$key, value=$value)"
    }

    data class TextProperty(
        override val key: String,
        override val value: String,
    ): Property(key, value) {
        override fun toString(): String = "Text(key=$key, value=$value)"
    }

    /**
     * Equality of this property follows whatever equality MacAddress defines.
     */
    data class BytesProperty(
        override val key: String,
        override val value: MacAddress,
    ): Property(key, value) {
        override fun toString(): String = "Bytes(key=$key, value=$value)"
    }

    data class BooleanProperty(
        override val key: String,
        override val value: Boolean,
    ): Property(key, value) {
        override fun toString(): String = "Boolean(key=$key, value=$value)"
    }

    /**
     * Whole numbers are held as Long here, while IntegerProperty holds Int. Since the classes
     * differ, Number(key=a, value=1) and Integer(key=a, value=1) are not equal.
     */
    data class NumberProperty(
        override val key: String,
        override val value: Long,
    ): Property(key, value) {
        override fun toString(): String = "Number(key=$key, value=$value)"
    }

    data class DecimalProperty(
        override val key: String,
        override val value: Double,
    ): Property(key, value) {
        override fun toString(): String = "Decimal(key=$key, value=$value)"
    }

    /**
     * Typed properties, holding a boolean, integer or enum value.
     */
    sealed class TypedProperty(private val storedKey: String, private val storedValue: Any): Property(storedKey, storedValue) {

        /**
         * Holds a Boolean just like BooleanProperty but is a separate class, so the two never
         * compare equal even with the same key and value.
         */
        data class BoolTypedProperty(
            override val key: String,
            override val value: Boolean,
        ): TypedProperty(key, value) {
            override fun toString(): String = "Bool(key=$key, value=$value)"
        }

        data class IntegerProperty(
            override val key: String,
            override val value: Int,
        ): TypedProperty(key, value) {
            override fun toString(): String = "Integer(key=$key, value=$value)"
        }

        /**
         * Equality and hashing here depend on EnumValue2's own equals and hashCode.
         */
        data class EnumProperty(
            override val key: String,
            override val value: EnumValue2,
        ): TypedProperty(key, value) {
            override fun toString(): String = "Enum(key=$key, value=$value)"
        }
    }
}
