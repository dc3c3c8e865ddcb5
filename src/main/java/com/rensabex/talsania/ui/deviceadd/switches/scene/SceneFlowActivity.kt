/*
 * Hosts the scene setup flow under a toolbar and ties it to SceneFlowViewModel. States reach
 * handleState through onState, error events set the activity result, and status events show or
 * hide the toolbar with a transition. viewModel is lateinit and used in onCreate, so it must be
 * assigned before then.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.BaseActivity
import app.binding.FragmentToolbarBinding
import app.extensions2.beginDelayedTransitionGroup
import scene.SceneFlowState
import androidx.transition.AutoTransition

class SceneFlowActivity : BaseActivity() {
    lateinit var viewModel: SceneFlowViewModel

    private val binding: FragmentToolbarBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentToolbarBinding.inflate(layoutInflater)
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Any state that is not a SceneFlowState is ignored.
     */
    override fun onState(state: Any) {
        (state as? SceneFlowState)?.let { handleState(it) }
    }

    fun handleState(state: SceneFlowState) {
        with(binding) {
            state.header.ifLoaded {
                toolbar.subtitle = it.label
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.apply {
            title = getString(R.string.scene_flow_title)
            setBackButton(this, R.id.navHostFragment)
        }

        viewModel.errorEvent.observe(this) {
            // A null error value gives RESULT_OK, and any non-null error gives RESULT_CANCELED.
            setResult(if (it == null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        }

        // The toolbar is hidden while the status value is true.
        viewModel.statusEvent.observe(this) {
            val show = !it
            // The transition runs only on a real change; for example, status false with the
            // toolbar already visible does nothing.
            if (show != (binding.toolbar.visibility == View.VISIBLE)) {
                binding.root.beginDelayedTransitionGroup(
                    transition = AutoTransition().excludeTarget(R.id.navHostFragment, true),
                )
                binding.toolbar.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        // Every back stack change sets status to false, which brings the toolbar back.
        supportFragmentManager.addOnBackStackChangedListener { viewModel.statusEvent.setValue(false) }
    }
}
