/*
 * Builds a problem report from the user's comment and sends it out as an email event, also
 * exposing whether export is enabled and a privacy link. updateComment stores the text in the
 * shared comment field and recomputes exportEnabled, while onExport reads that same field when it
 * writes the report to buggyOutput and composes the email body, so the comment should be set
 * first. All results leave the view model through emit.
 */
package com.rensabex.talsania.ui.help

import app.di2.SchedulerSource as AppSchedulers
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.toSingle
import com.rensabex.talsania.ext.zipAndEncode
import io.reactivex.Single
import java.io.File

class ReportProblemViewModel(
    private val buggyProvider: Single<f.a.a.a>,
    private val schedulers: AppSchedulers,
    private val buggyOutput: File
) : BaseViewModel<ReportProblemState, ReportProblemEvent>() {

    /**
     * Read by onExport both when building the report and when writing the body, so the latest
     * value at run time is used.
     */
    private var comment: String = ""

    /**
     * Falls back to a default state when none has been set yet, so copy always has a base.
     */
    private val currentState get() = state ?: ReportProblemState()

    fun onExport() {
        val report = buggyProvider
            .flatMap { buggy ->
                buggy.g()
                    .apply { a(co.infinum.buggy.resources.b("info.txt", comment)) }
                    .b()
                    .h(buggyOutput)
                    .toSingle()
                    .zipAndEncode(buggy)
            }

        report.applySchedulers(schedulers).subscribeBy { pair ->
            val file = pair.first
            val buggy = pair.second
            // The comment is followed by two line separators, then one "key: value" line per entry
            // and a closing separator, e.g. "Hi" with {a=1} gives "Hi", blank line, "a: 1".
            val text =
                comment + buggy.f().b().entries.joinToString(System.lineSeparator(), System.lineSeparator().repeat(2), System.lineSeparator()) { "${it.key}: ${it.value}" }
            emit(ReportProblemEvent.SendEmail("support@vendor.example", text, listOf(file)))
        }
    }

    fun updateComment(comment: String) {
        this.comment = comment
        // Whitespace-only text counts as blank, so "  " leaves export disabled.
        state = currentState.copy(exportEnabled = !comment.isBlank())
    }

    fun openPrivacyNotice() {
        emit(ReportProblemEvent.OpenUrl("https://www.vendor.example/global/privacy/legal-information/privacy-notice"))
    }

    override fun refreshState() {
        state = currentState.copy(exportEnabled = !comment.isBlank())
    }
}
