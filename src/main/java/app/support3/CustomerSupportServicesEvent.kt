package app.support3

/**
 * The customer-support screen's choices: call the support line, or report a problem by e-mail.
 */
sealed class CustomerSupportServicesEvent {
    object CallClicked : CustomerSupportServicesEvent()

    object EmailClicked : CustomerSupportServicesEvent()
}
