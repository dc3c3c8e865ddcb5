/*
 * Shows a screen for entering email addresses, building a contributor list and sharing access,
 * backed by ObteRioViewModel. The fragment forwards each text change and tap to the view model,
 * applies state fields through consumeDirty blocks in onState, and reacts to one-off actions in
 * onEvent. A main-thread handler opens the keyboard after a delay and is cleared in onStop, so the
 * delayed task cannot run after the fragment stops.
 */
package com.rensabex.talsania.ui.dashboard.project.add.obterio

import app.model2.Contributor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentAddContributorsBinding
import app.resources.BaseResourceIds
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.showKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.dashboard.project.add.addproject.ContributorsAdapter
import obterio.ObteRioFormState

class ObteRioFragment :
    BaseFragment<ObteRioFormState, ObteRioAction>(
        BaseResourceIds.fragmentObteRio
    ) {
    companion object Factory

    private val bindingDelegate = createViewBindingWithDefaults(FragmentAddContributorsBinding::bind)
    private val binding by bindingDelegate
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Must be assigned before provideViewModel or any listener set in initUi runs; otherwise
     * access throws.
     */
    lateinit var viewModel: ObteRioViewModel

    override fun provideViewModel(): ObteRioViewModel = viewModel

    override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback and message, including the delayed
        // showKeyboard post.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        ViewCompat.setElevation(view, 1.0f)
    }

    @Suppress("LongMethod")
    private fun initUi() = with(binding) {
        toolbar.setToolbarCloseAction {
            navigateBack()
        }

        // The title view acts as the submit control, and its enabled flag follows
        // isSubmitBtnEnabled in onState.
        title.setOnClickListener {
            viewModel.shareAccess()
        }

        // The icon adds the typed email, and its clickability and alpha follow
        // isAddContributorBtnEnabled.
        icon.setOnClickListener {
            viewModel.addContributor()
        }

        inputEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after each edit, so the view model always holds the
                // latest value.
                viewModel.onEmailChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }
        })

        contributorsRV.layoutManager = LinearLayoutManager(requireContext())
        contributorsRV.isNestedScrollingEnabled = false
        // Turning splitting off keeps a multi-touch gesture from being delivered to two rows at
        // once.
        contributorsRV.setMotionEventSplittingEnabled(false)
        // Removing a row only passes its email to the view model; the adapter is refilled when the
        // new contributors state arrives.
        contributorsRV.adapter = ContributorsAdapter { email ->
            viewModel.removeContributor(email)
        }

        // Delayed by the platform's medium animation duration; onStop cancels it if the fragment
        // stops first.
        handler.postDelayed({
            activity?.showKeyboard(inputEmail)
        }, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    private fun navigateBack() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        activity?.hideKeyboard()
        findNavController().navigateUp()
    }

    @Suppress("UnsafeCast")
    override fun onEvent(event: ObteRioAction) {
        when (event) {
            is ObteRioAction.ShareSucceeded -> {
                navigateBack()
            }
            // Clear email edittext
            is ObteRioAction.ClearEmail -> {
                binding.inputEmail.text?.clear()
            }
            // Scroll the list to the position carried by the event
            is ObteRioAction.SmoothScrollToEnd -> {
                binding.contributorsRV.smoothScrollToPosition(event.emailCount)
            }
        }
    }

    @Suppress("TooGenericExceptionThrown")
    override fun onState(state: ObteRioFormState) = with(binding) {
        // Any adapter other than ContributorsAdapter, including none, throws with the actual class
        // in the message, or "null". A null list becomes empty, and non-Contributor items are
        // filtered out.
        state.contributors.consumeDirty { contributors ->
            (contributorsRV.adapter as? ContributorsAdapter?)?.let { adapter ->
                adapter.items = contributors.orEmpty().filterIsInstance<Contributor>()
            }
                ?: run {
                    val adapterType = contributorsRV.adapter?.let { adapter ->
                        adapter::class.java
                    }
                    throw IllegalArgumentException("Adapter is not of type ${ContributorsAdapter::class.java}, but $adapterType")
                }
        }
        state.isSubmitBtnEnabled.consumeDirty { submitBtnEnabled ->
            title.isEnabled = submitBtnEnabled == true
        }
        state.showLoader.consumeDirty { showLoader ->
        }

        state.isAddContributorBtnEnabled.consumeDirty { radioBtnSelected ->
            icon.isClickable = radioBtnSelected == true
            icon.alpha = if (radioBtnSelected == true) 1f else 0.5f
        }
    }
}
