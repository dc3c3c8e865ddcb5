/*
 * Shows the outcome of a scene check and forwards button taps to the view model. handleState reads
 * a pending result from the state's ChangeAwareState and sets the title, description, animation
 * and button visibility for Success, Partial or Failure. onEvent finishes the activity on GoBack
 * and follows one navigation action for both navigate events. Click listeners are attached in
 * onViewCreated, once the binding's views exist.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.check

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentOblaNiaBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import app.extensions2.beginDelayedTransition

class OblaNiaFragment : BaseFragment<OblaNiaViewModel, OblaNiaEvent>(R.layout.fragment_scene_check) {

    /**
     * This must be assigned before provideViewModel or any button tap reads it; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OblaNiaViewModel2

    override fun provideViewModel(): BaseViewModel = viewModel

    private val binding: FragmentOblaNiaBinding by createViewBinding(FragmentOblaNiaBinding::bind)

    /**
     * btnDone and btnFinish both call onSkipClicked; they are shown for different results.
     */
    private fun setupClickListeners() = with(binding) {
        btnSuccessfullyStored.setOnClickListener { viewModel.onNextClicked() }
        btnUnsuccessfullyStored.setOnClickListener { viewModel.onBackClicked() }
        btnAssignAnotherScene.setOnClickListener { viewModel.onAssignAnotherSceneClicked() }
        btnDone.setOnClickListener { viewModel.onSkipClicked() }
        btnFinish.setOnClickListener { viewModel.onSkipClicked() }
    }

    override fun handleState(state: OblaNiaViewModel) {
        with(binding) {
            // Every view below is set for each of the three results, so a newer result fully
            // replaces the layout left by an earlier one.
            state.state.consumePending {
                view?.beginDelayedTransition()

                txtTitle.setText(
                    when (it) {
                        OblaNiaViewModel.OblaNiaResult.Success -> R.string.scene_check_success_title
                        OblaNiaViewModel.OblaNiaResult.Partial -> R.string.scene_check_partial_title
                        OblaNiaViewModel.OblaNiaResult.Failure -> R.string.scene_check_failure_title
                    }
                )

                // Only Success has a description; the other results pass null so text from a
                // previous result does not stay on screen.
                txtDescription.setText(
                    if (it == OblaNiaViewModel.OblaNiaResult.Success)
                        getString(R.string.scene_check_success_description) else null
                )

                // Success sets repeatCount to 1, so its animation repeats once after the first
                // run. Failure loops with INFINITE, and Partial hides the animation view.
                when {
                    it == OblaNiaViewModel.OblaNiaResult.Success -> {
                        animation.setAnimation(R.raw.hf_success)
                        animation.repeatCount = 1
                        animation.visibility = View.VISIBLE
                        animation.playAnimation()
                    }
                    it == OblaNiaViewModel.OblaNiaResult.Partial -> {
                        animation.visibility = View.GONE
                    }
                    it == OblaNiaViewModel.OblaNiaResult.Failure -> {
                        animation.setAnimation(R.raw.hf_failed)
                        animation.repeatCount = ValueAnimator.INFINITE
                        animation.visibility = View.VISIBLE
                        animation.playAnimation()
                    }
                }

                // Exactly one button set is visible per result: Success shows the stored and
                // not-stored pair, Partial shows assign-another and done, and Failure shows finish
                // alone.
                btnUnsuccessfullyStored.setVisibility(if (it == OblaNiaViewModel.OblaNiaResult.Success) View.VISIBLE else View.GONE)
                btnSuccessfullyStored.setVisibility(if (it == OblaNiaViewModel.OblaNiaResult.Success) View.VISIBLE else View.GONE)
                btnAssignAnotherScene.setVisibility(if (it == OblaNiaViewModel.OblaNiaResult.Partial) View.VISIBLE else View.GONE)
                btnDone.setVisibility(if (it == OblaNiaViewModel.OblaNiaResult.Partial) View.VISIBLE else View.GONE)
                btnFinish.setVisibility(if (it == OblaNiaViewModel.OblaNiaResult.Failure) View.VISIBLE else View.GONE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    override fun onEvent(event: OblaNiaEvent) {
        when (event) {
            // supportFinishAfterTransition closes the hosting activity and runs its return
            // transition if one is set.
            OblaNiaEvent.GoBack -> requireActivity().supportFinishAfterTransition()
            // Both navigate events use the same action, so which one is sent does not change the
            // destination.
            OblaNiaEvent.NavigateOnFailure,
            OblaNiaEvent.NavigateOnSuccess -> navigateSafely(OblaNiaNavigation.route())
        }
    }
}
