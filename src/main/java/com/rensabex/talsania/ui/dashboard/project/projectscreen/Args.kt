package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.ui.text.AnnotatedString

/**
 * The description of a sync card: plain text, or text with a highlighted link.
 */
sealed class Args {
    data class Done(val text: String) : Args()

    data class Annotated(val text: AnnotatedString) : Args()
}
