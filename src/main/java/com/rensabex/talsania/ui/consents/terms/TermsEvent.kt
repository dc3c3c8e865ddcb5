/*
 * Events sent to the terms screen: open a URL, or finish.
 */
package com.rensabex.talsania.ui.consents.terms

sealed class TermsEvent {
    class OpenUrl(val url: String) : TermsEvent()
    object Finished : TermsEvent()
}
