/*
 * Shows the problem report form and turns the view model's events into actions. Typed comment text
 * goes to the view model, the submit button asks it to export the report, and the privacy notice
 * link inside the legal text asks it to open that notice. A SendEmail event becomes an email
 * intent carrying the report's recipients and attachments, after which the screen hides the
 * keyboard and closes, and an OpenUrl event opens the given address. State mirrors the comment
 * back into the field and toggles the submit button.
 */
package com.rensabex.talsania.ui.help

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.close
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.onTextChanged
import com.rensabex.talsania.ext.resolveAttribute
import com.rensabex.talsania.ext.showKeyboard
import com.rensabex.talsania.ext.takeIfResolvable
import com.rensabex.talsania.ext.viewLifecycleAwareHandler
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.intent.createEmailIntent
import com.rensabex.talsania.ui.shared.intent.openUrl
import com.rensabex.talsania.ui.shared.span.ActionSpan
import com.rensabex.talsania.utils.LinkSpanBuilder
import kotlin.text.i_2

class ReportProblemFragment : BaseFragment<ReportProblemState,
        ReportProblemEvent>() {

    lateinit var viewModel: ReportProblemViewModel

    override fun provideViewModel(): ReportProblemViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_report_problem, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raises this view's elevation so that it draws above sibling views with a lower Z.
        view.translationZ = 1f

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            close()
        }

        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            viewModel.exportReport()
        }

        requireView().findViewById<TextInputEditText>(R.id.input).onTextChanged {
            viewModel.updateComment(it)
        }

        requireView().findViewById<TextView>(R.id.lblLegalText).apply {
            // Without LinkMovementMethod, the TextView does not pass taps on to the clickable span
            // added below.
            movementMethod = LinkMovementMethod.getInstance()
        }

        requireView().findViewById<TextView>(R.id.lblLegalText).text =
            LinkSpanBuilder(getString(R.string.report_problem_legal_text))
                .apply {
                    span(
                        i_2.n(getString(R.string.privacy_notice)),
                        ActionSpan {
                            viewModel.openPrivacyNotice()
                        },
                        TextAppearanceSpan(
                            requireContext(),
                            requireContext().resolveAttribute(R.attr.textAppearanceCaptionStrongAccent)
                        ),
                        StyleSpan(Typeface.BOLD)
                    )
                }.build()

        // Runs 200 ms after view creation, focusing the comment field and opening the keyboard so
        // that the user can start typing straight away.
        viewLifecycleAwareHandler.postDelayed(
            {
                requireView().findViewById<TextInputEditText>(R.id.input).requestFocus()
                activity?.showKeyboard()
            },
            200L
        )
    }

    override fun handleEvent(event: ReportProblemEvent) {
        when (event) {
            is ReportProblemEvent.SendEmail -> {
                // The event's message becomes the email subject, and a fixed string from resources
                // is used as the subject title.
                val subject = event.message
                val subjectTitle = requireContext().getString(R.string.report_problem_email_subject)

                val emails = event.recipient
                val files = event.attachments.map {
                    co.infinum.buggy.ui.a.b(requireContext(), it)
                }

                val intent = createEmailIntent(
                    subject = subject,
                    subjectTitle = subjectTitle,
                    emails = emails,
                    attachments = files
                )

                // Starts the intent only if some app can handle it. If none can, nothing opens,
                // but the keyboard is still hidden and the screen still closes.
                intent.takeIfResolvable(requireContext())?.let {
                    startActivity(it)
                }

                activity?.hideKeyboard()
                close()
            }
            is ReportProblemEvent.OpenUrl -> {
                activity?.hideKeyboard()
                requireContext().openUrl(event.url)
            }
        }
    }

    override fun handleState(state: ReportProblemState) {
        state.comment.peek {
            // Compares first because setText triggers the text listener installed in
            // onViewCreated, which would send the same comment back to the view model and reset
            // the cursor.
            if (it != requireView().findViewById<TextInputEditText>(R.id.input).text?.toString()) {
                requireView().findViewById<TextInputEditText>(R.id.input).setText(it)
            }
        }

        state.isSubmitEnabled.consume {
            requireView().findViewById<TextView>(R.id.btnSubmit).isEnabled = it
        }
    }
}
