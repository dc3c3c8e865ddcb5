/*
 * Screen for creating a template from a name and a description. Text changes in either field go to
 * CreateTemplateViewModel, which sends back a CreateTemplateState. handleState then applies each
 * part of that state to the field layouts and the submit control. Tapping titleText submits both
 * texts. The Finished event, like the toolbar close action, hides the keyboard and leaves the
 * screen. viewModel must be assigned before provideViewModel is called.
 */
package com.rensabex.talsania.ui.template.create

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.extensions2.getThemeColor
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleIds
import com.rensabex.talsania.databinding.FragmentTemplateCreateBinding
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding

class CreateTemplateFragment :
    BaseFragment<CreateTemplateState, CreateTemplateEvent>(
        LayoutIds.FRAGMENT_TEMPLATE_CREATE,
    ) {
    /**
     * Assigned from outside the fragment; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CreateTemplateViewModel

    override fun provideViewModel(): com.rensabex.talsania.arch.BaseViewModel = viewModel

    private val binding by createViewBinding(FragmentTemplateCreateBinding::bind)

    /**
     * Swaps the helper text and the name-taken error only when the error state changes: the layout
     * shows no error but the input has one, or the reverse. When both already agree, the messages
     * are left alone, so repeated identical states do not reset them.
     */
    private fun applyNameState(
        binding: FragmentTemplateCreateBinding,
        input: CreateTemplateState.Input,
    ) {
        (binding.passwordLayout).let { layout ->
            when {
                layout.error == null && input.hasError -> {
                    layout.helperText = null
                    // The old message is cleared in this pass, and the new one is set in a posted
                    // runnable that runs afterwards on the view's message queue.
                    layout.post {
                        layout.error =
                            getString(StringIds.TEMPLATE_NAME_TAKEN)
                    }
                }

                layout.error != null && !input.hasError -> {
                    layout.error = null
                    layout.post {
                        layout.helperText = getString(StringIds.TEMPLATE_NAME_HELPER)
                    }
                }
            }
            // Stroke colour and counter are applied on every call, whatever the error transition
            // was.
            layout.setBoxStrokeColor(
                requireContext()
                    .getThemeColor(if (input.hasError) StyleIds.ERROR_STROKE_COLOR else StyleIds.DEFAULT_STROKE_COLOR),
            )
            layout.isCounterEnabled = input.isCounterEnabled
        }
    }

    /**
     * Same stroke and counter styling as the name field, but with no message swapping. The view
     * model always sends hasError false for the description, so the default stroke colour is used
     * here.
     */
    private fun applyDescriptionState(
        binding: FragmentTemplateCreateBinding,
        input: CreateTemplateState.Input,
    ) {
        (binding.emailLayout).let { layout ->
            // The stroke colour is resolved here and applied to the description field.
            layout.setBoxStrokeColor(
                requireContext()
                    .getThemeColor(if (input.hasError) StyleIds.ERROR_STROKE_COLOR else StyleIds.DEFAULT_STROKE_COLOR),
            )
            layout.isCounterEnabled = input.isCounterEnabled
        }
    }

    private fun initUi() {
        val binding = binding
        binding.toolbar.setToolbarCloseAction {
            hideKeyboard(requireActivity())
            popBackOrHideKeyboard()
        }
        // Submit starts disabled, and only a Submit state produced by onNameChange can enable it.
        binding.titleText.isEnabled = false
        binding.inputTemplateName.addTextChangedListener { newText ->
            viewModel.onNameChange(newText.toString())
        }
        binding.inputTemplateDescription.addTextChangedListener { newText ->
            viewModel.onDescriptionChanged(newText.toString())
        }
        // Both texts are read at click time. A null Editable becomes an empty string before the
        // view model trims it.
        binding.titleText.setOnClickListener {
            viewModel.submit(
                binding.inputTemplateName.text?.toString().orEmpty(),
                binding.inputTemplateDescription.text?.toString().orEmpty(),
            )
        }
    }

    override fun onEvent(event: CreateTemplateEvent) {
        when (event) {
            CreateTemplateEvent.Finished -> {
                hideKeyboard(requireActivity())
                popBackOrHideKeyboard()
            }
        }
    }

    /**
     * Each of the three parts is applied separately through its own holder's consumePending block.
     */
    override fun handleState(state: CreateTemplateState) {
        val binding = binding
        state.submit.consumePending {
            binding.titleText.isEnabled = it.isEnabled
        }
        state.nameInput.consumePending {
            applyNameState(binding, it)
        }
        state.descriptionInput.consumePending {
            applyDescriptionState(binding, it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initUi uses the view binding, so it runs after super.onViewCreated has handled the
        // created view.
        initUi()
    }
}
