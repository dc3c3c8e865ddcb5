package com.rensabex.talsania.ui.reportproblem.customersupport.regions

/**
 * The regions screen's one-off signals: leave the screen, dial a number, or open a page.
 */
sealed class AddSolnoTixInfoViewModel {
    object NavigateBack : AddSolnoTixInfoViewModel()

    data class DialPhone(val phoneNumber: String) : AddSolnoTixInfoViewModel()

    data class OpenUrl(val url: String) : AddSolnoTixInfoViewModel()
}
