package app.model2

/**
 * Device plus status; implementations narrow both types.
 */
interface Commissionable {
    val device: Item<*>

    val status: Any?
}
