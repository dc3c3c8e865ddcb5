/*
 * Shows the list of templates, lets the user pick one and confirm it, and closes the screen once a
 * template has been applied. Taps on list rows go to the view model, which answers with new state.
 * handleState pushes that state into the list adapter and into titleText, which acts as the submit
 * control. The Close event pops the screen. viewModel is lateinit, so it must be assigned before
 * provideViewModel or any click reads it, or the read throws.
 */
package com.rensabex.talsania.ui.template.select

import android.os.Bundle
import android.view.View
import com.rensabex.talsania.databinding.FragmentTemplateSelectionBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import lists.SpacingItemDecoration
import com.rensabex.talsania.R
import templateselect.TemplateListAdapter

class SelectTemplateFragment :
    BaseFragment<SelectTemplateState, SelectTemplateEvent>(R.layout.fragment_template_selection) {
    private val binding: FragmentTemplateSelectionBinding by createViewBinding(FragmentTemplateSelectionBinding::bind)
    lateinit var viewModel: SelectTemplateViewModel

    override fun provideViewModel(): com.rensabex.talsania.arch.BaseViewModel = viewModel

    private fun initUi() {
        with(binding) {
            setBackButton(toolbar)
            // Stays disabled until the state reports a selection, so the submit listener cannot
            // fire while nothing is chosen.
            titleText.isEnabled = false

            with(listTemplate) {
                setHasFixedSize(true)
                val spaceOffset = resources.getDimensionPixelSize(R.dimen.margin_2)
                addItemDecoration(SpacingItemDecoration(spaceOffset))
                adapter = TemplateListAdapter {
                    // The cast throws if the adapter passes back anything other than a Template.
                    viewModel.onTemplateSelected(it as app.model2.Template)
                }
            }

            titleText.setOnClickListener {
                onSubmitClick(it)
            }
        }
    }

    private fun onSubmitClick(view: View) {
        viewModel.submit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun handleState(state: SelectTemplateState) {
        state.submit.consumePending {
            binding.titleText.isEnabled = it.isEnabled
        }
        state.templates.consumePending { items ->

            val adapter = binding.listTemplate.adapter
            // Items can only be set on a TemplateListAdapter, so any other adapter, or none,
            // throws instead of dropping the update.
            if (adapter is TemplateListAdapter) {
                adapter.items = items
            } else {
                throw IllegalArgumentException(
                    "Adapter is not of type ${TemplateListAdapter::class.java}, but ${adapter?.javaClass}",
                )
            }
        }
    }

    override fun onEvent(event: SelectTemplateEvent) {
        when (event) {
            SelectTemplateEvent.Close -> {
                popBackOrHideKeyboard()
            }
        }
    }
}
