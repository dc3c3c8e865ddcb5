package com.rensabex.talsania.ui.reportproblem.customersupport.regions

/**
 * The regions screen's one-off signals: leave the screen, dial a number, or open a page.
 */
sealed class AddSolnoTixInfoViewModel {
    object CalibrationStep : AddSolnoTixInfoViewModel()

    data class NoReport(val phoneNumber: String) : AddSolnoTixInfoViewModel()

    data class RecentReport(val url: String) : AddSolnoTixInfoViewModel()
}
