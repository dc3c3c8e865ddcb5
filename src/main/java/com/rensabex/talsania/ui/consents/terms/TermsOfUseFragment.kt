/*
 * Shows the terms-of-use consent screen: a title with the app name, a consent checkbox, a label
 * with a privacy-notice link and a continue button. User input goes to TermsViewModel: checkbox
 * changes through setConsent, the continue button through onContinue and the link through
 * openPrivacyNotice. Results come back as state in handleState and as events in onEvent. viewModel
 * is lateinit, so it must be set before provideViewModel or any listener reads it.
 */
package com.rensabex.talsania.ui.consents.terms

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.ViewCompat
import app.extensions2.getNormalizedAppName
import app.extensions2.getThemeColor
import app.intents.IntentHelper
import app.spans.ClickableTextSpan
import app.consents.terms.TermsOfUseViewState
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentTermsOfUseBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.utils.SpannedFormatter

class TermsOfUseFragment :
    BaseFragment<TermsOfUseViewState, TermsEvent>(R.layout.fragment_terms_of_use) {
    private val binding by createViewBindingWithDefaults(FragmentTermsOfUseBinding::bind)

    lateinit var viewModel: TermsViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setCloseButton(toolbar)

            header.titleText.text =
                getString(R.string.consents_title, requireContext().getNormalizedAppName())
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
            // Without this movement method the TextView would not send taps to the
            // ClickableTextSpan below.
            secondLabel.movementMethod = LinkMovementMethod.getInstance()
            // The privacy-notice text is built in the theme's primary colour with a clickable span
            // and placed into the label's format string.
            secondLabel.text = SpannedFormatter.format(
                getString(R.string.consents_second_label),
                SpannableStringBuilder().color(requireContext().getThemeColor(R.attr.colorPrimary)) {
                    inSpans(ClickableTextSpan(true) { viewModel.openPrivacyNotice() }) {
                        append(getString(R.string.privacy_notice))
                    }
                }
            )
            // Toggling from the frame fires checkedChangeListener just like a direct tap, so the
            // view model hears about it either way.
            frameOne.setOnClickListener { checkBox.toggle() }
            buttonContinue.setOnClickListener { viewModel.onContinue() }
        }

        // Lifts this fragment's view above sibling views in the same container.
        ViewCompat.setTranslationZ(view, 1f)
    }

    override fun handleState(state: TermsOfUseViewState) {
        state.isSubmitEnabled.consumePending { binding.buttonContinue.isEnabled = it }
        state.isChecked.consumePending { isChecked ->
            // Swap the listener out so that restoring the state does not report a user change
            with(binding.checkBox) {
                setOnCheckedChangeListener(null)
                this.isChecked = isChecked
                setOnCheckedChangeListener(checkedChangeListener)
            }
        }
        state.isAgreementVisible.consumePending { isVisible ->
            binding.containerAgreement.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onEvent(event: TermsEvent) {
        when (event) {
            is TermsEvent.OpenUrl ->
                IntentHelper.openUrl(requireContext(), event.url)
            // Returns RESULT_OK to whoever started the host activity, then closes it.
            TermsEvent.Finished -> requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Set during construction, long before onViewCreated attaches it; handleState re-attaches this
     * same instance after silent updates.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.setConsent(isChecked)
    }
}
