package com.rensabex.talsania.ui.models

/**
 * The app a project comes from: one of the known apps, shown by its name resource, or an unknown
 * one, shown by the id it sent.
 */
sealed class SourceApp {
    data class Matched(val nameRes: Int) : SourceApp()

    data class Unmatched(val name: String) : SourceApp()
}
