package app.support3

/**
 * The customer-support screen's data: the screen shows fixed content, so it has none.
 */
object CustomerSupportServicesState
