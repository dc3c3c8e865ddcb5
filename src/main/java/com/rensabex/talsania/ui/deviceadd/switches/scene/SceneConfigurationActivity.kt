/*
 * Runs the scene configuration flow as an activity with a toolbar over a navigation host, driven
 * by an injected view model. State updates put the scene name in the toolbar subtitle. Error
 * events set the activity result. The saving flag hides the toolbar with an animated transition.
 * Any back stack change resets saving. viewModel is lateinit, so it must be assigned before
 * onCreate observes it.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.beginTransition
import com.rensabex.talsania.ext.navigateUp
import com.rensabex.talsania.ui.common.BaseActivity
import kotlinx.android.synthetic.main.activity_scene_configuration.*

class SceneConfigurationActivity : BaseActivity<SceneConfigurationState, Any>() {
    lateinit var viewModel: SceneConfigurationViewModel

    override fun provideViewModel(): BaseViewModel<SceneConfigurationState, Any> = viewModel

    override fun handleState(state: SceneConfigurationState) {
        state.scene.consume { sceneConfiguration -> toolbar.subtitle = sceneConfiguration.name }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_configuration)
        toolbar.setNavigationOnClickListener {
            navigateUp(R.id.sceneConfigurationNavigationHost)
        }
        toolbar.title = getString(R.string.configure_scene)

        viewModel.errorEvents.observe(this) {
            // A null error event gives RESULT_OK and any non-null one gives RESULT_CANCELED, so
            // the latest event decides what the caller receives.
            setResult(if (it == null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        }

        // The toolbar is hidden while saving and shown again afterwards
        viewModel.saving.observe(this) { saving ->
            val showToolbar = !saving
            // The transition starts only when visibility really changes, so repeated equal saving
            // values do not re-animate.
            if (showToolbar != toolbar.isVisible) {
                // The navigation host is excluded so that only the toolbar is animated.
                viewRoot.beginTransition(
                    transition = AutoTransition().apply { excludeTarget(R.id.sceneConfigurationNavigationHost, true) }
                )
                toolbar.isVisible = showToolbar
            }
        }

        // Leaving or entering a screen clears saving, which brings the toolbar back.
        supportFragmentManager.addOnBackStackChangedListener {
            viewModel.saving.value = false
        }
    }
}
