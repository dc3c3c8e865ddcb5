/*
 * Shows a switch's buttons as a single-choice list, renders the model's state and acts on the
 * model's events. Taps on Next, Skip and list options are passed to SceneSelectionViewModel, which
 * answers with new state or a SceneSelectionEvent. A confirmed scene moves forward to
 * configuration, carrying the button index. A replace request opens a dialog whose Replace button
 * calls back into confirmSelection. A skip navigates with a backward transition.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.selection

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentSceneSelectionBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.common.getSwitchSceneResources
import com.rensabex.talsania.ui.configuration.enumeration.SingleSelectionView
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withBackwardTransition
import com.rensabex.talsania.utils.withForwardTransition
import dialog.setNegativeButtonDismiss
import scene.selection.ButtonSingleSelectionOption

class SceneSelectionFragment :
    BaseFragment<SceneSelectionState, SceneSelectionEvent>(R.layout.fragment_scene_selection) {

    private val binding: FragmentSceneSelectionBinding by createViewBindingWithDefaults(
        FragmentSceneSelectionBinding::bind
    )

    lateinit var viewModel: SceneSelectionViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only forward the tap to the model. Whether Next is enabled and Skip is
        // visible comes from state in onState.
        binding.btnNext.setOnClickListener { viewModel.onNextClicked() }
        binding.btnSkip.setOnClickListener { viewModel.onSkipClicked() }
    }

    override fun onEvent(event: SceneSelectionEvent) {
        when (event) {
            is SceneSelectionEvent.SceneConfirmed -> {
                navigateSafely(
                    SceneSelectionDirections.toSceneConfiguration(
                        buttonIndex = event.index
                    ),
                    createNavOptions().withForwardTransition()
                )
            }

            is SceneSelectionEvent.ReplaceConfirmRequested -> {
                // The button index is formatted into the message. Cancel only dismisses the dialog
                // and leaves the model's selection unchanged, so Next can be pressed again.
                createDialogBuilder()
                    .setTitle(R.string.scene_selection_replace_title)
                    .setMessage(getString(R.string.scene_selection_replace_message, event.index))
                    .setNegativeButtonDismiss(R.string.cancel)
                    .setPositiveButton(R.string.replace) { _, _ ->
                        viewModel.confirmSelection()
                    }
                    .show()
            }

            SceneSelectionEvent.SkipRequested -> {
                navigateSafely(
                    SceneSelectionDirections.toSceneSelectionNavigation(),
                    createNavOptions().withBackwardTransition()
                )
            }
        }
    }

    override fun onState(state: SceneSelectionState) {
        // Each buttons emission removes the old list view and builds a new SingleSelectionView, so
        // the frame holds one child whose checked option follows the latest state.
        state.buttons.observe {
            binding.frame.removeAllViews()
            val view = SingleSelectionView(requireContext()).apply {
                val buttons = it.map {
                    val item = it.item
                    val title = getString(R.string.scene_selection_button_title, item.index)
                    // Only buttons flagged isDefined get the configured subtitle; every other
                    // button gets a null subtitle.
                    val subtitle = if (item.isDefined) {
                        getString(R.string.scene_selection_button_configured)
                    } else {
                        null
                    }
                    ButtonSingleSelectionOption(
                        item.index,
                        title,
                        it.isSelected,
                        subtitle,
                        context.getString(
                            R.string.scene_selection_option_description,
                            listOfNotNull(title, subtitle.takeUnless { it.isNullOrBlank() })
                                .joinToString(" ")
                        )
                    )
                }
                options = buttons
                // Picking an option sends its buttonIndex back to the model. The cast holds
                // because every option built above is a ButtonSingleSelectionOption.
                onStateChangeListener = {
                    viewModel.onButtonSelected((it as ButtonSingleSelectionOption).buttonIndex)
                }
            }
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.frame.addView(view)
        }
        state.submitEnabled.observe {
            binding.btnNext.isEnabled = it
        }
        state.skipEnabled.observe {
            binding.btnSkip.isVisible = it
        }
        state.type.observe {
            // The Long index is narrowed to Int for the resource lookup. The icon and its content
            // description come from the same resource pair, so they match.
            val resources = getSwitchSceneResources(it.representation, it.index.toInt())
            binding.image.contentDescription = getString(resources.labelRes)
            binding.image.setImageResource(resources.iconRes)
        }
    }
}
