package com.rensabex.talsania.ui.models

/**
 * The app a project was made with: one of the known apps, by its name resource, or an unknown one
 * by its raw app id.
 */
sealed class SourceApp {
    data class Matched(val nameRes: Int) : SourceApp()

    data class Unmatched(val name: String) : SourceApp()
}
