/*
 * Labelled configuration result that carries a country list, a URL or a phone number; each
 * subclass overrides label and also passes it to the base constructor.
 */
package app.model2

sealed class ZigbeeConfigResult(private val baseLabel: String) {

    abstract val label: String

    data class Countries(
        override val label: String,
        val countries: List<*>
    ) : ZigbeeConfigResult(label)

    data class Url(
        override val label: String,
        val url: String
    ) : ZigbeeConfigResult(label)

    data class PhoneNumber(
        override val label: String,
        val phoneNumber: String
    ) : ZigbeeConfigResult(label)
}
