/*
 * Shows an animated loader while LoadProjectsViewModel decides where the user goes next. The view
 * model posts a navigation event, and onEvent starts registration or the dashboard and then
 * finishes this activity, so the loader does not stay in the back stack. Back presses are
 * swallowed in the meantime, and the launch intent clears the existing task.
 */
package com.rensabex.talsania.ui.cloudsync.loadprojects

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.BaseActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivityArgs
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import app.binding.ImageTextBinding
import extensions.setAnimatedDrawableRes

class LoadProjectsActivity : BaseActivity() {

    /**
     * Must be assigned before the base class calls provideViewModel, or reading it throws.
     */
    lateinit var viewModel: LoadProjectsViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    private val viewBinding: ImageTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        ImageTextBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        viewBinding.loaderIV.setAnimatedDrawableRes(R.drawable.anim_loading_progress)

        // An empty callback consumes back presses, so the user cannot leave during the load.
        onBackPressedDispatcher.addCallback {}
    }

    override fun onEvent(event: Any) {
        when (event) {
            is LoadProjectsNavigation.NavigateToUserCreate -> startActivity(
                RegistrationActivity.createIntentWithMode(
                    this,
                    RegistrationFlowMode.CREATE_USER_INFO,
                    event.email
                )
            )

            is LoadProjectsNavigation.NavigateToDashboard -> startActivity(
                DashboardActivity.createIntent(this).apply {
                    // Both flags reach the dashboard as a bundle built by DashboardActivityArgs.
                    putExtras(
                        DashboardActivityArgs(
                            event.goToCreateProject,
                            event.goToCloudSync
                        ).toBundle()
                    )
                }
            )
        }

        // Runs after every event, including ones that neither branch matches.
        finish()
    }

    companion object {

        fun createIntent(context: Context) = Intent(
            context,
            LoadProjectsActivity::class.java
        ).apply {
            putExtras(Bundle())
            // NEW_TASK together with CLEAR_TASK makes this activity the root of a fresh task and
            // drops the earlier activities.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }
}
