/*
 * Main screen with a content area between a start drawer and an end drawer, each with its own
 * navigation host. DashboardViewModel drives the screen: state updates open or close the drawers,
 * and navigation events start other screens or result launchers. Drawer listener callbacks report
 * opens and closes back to the view model. While a drawer is open, a back callback first tries to
 * navigate up inside that drawer and only closes it when navigateUp returns false.
 */
package com.rensabex.talsania.ui.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.drawerlayout.widget.DrawerLayout
import app.navigation.ProjectNavigator
import app.navigation.TurnProjectBackupNavigator
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import app.binding.MainDrawerBinding
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ext.registerResultCallback
import com.rensabex.talsania.ext.registerResultCallbacks
import com.rensabex.talsania.ui.cloudsync.CloudSyncActivity
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.math.abs

class DashboardActivity : BaseActivity() {

    lateinit var viewModel: DashboardViewModel

    private val binding: MainDrawerBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainDrawerBinding.inflate(layoutInflater)
    }

    /**
     * Created during construction, before onCreate. requireNotNull throws if the result carries no
     * data intent.
     */
    private val addProjectLauncher = registerResultCallback { result ->
        val data = requireNotNull(result.data)
        val projectId = ProjectNavigator.getProjectIdResult(data)
        viewModel.onProjectAdded(projectId)
    }

    /**
     * Assigned in setupDrawers. DrawerStateListener switches it on when a drawer opens and off
     * when one closes.
     */
    private lateinit var drawerBackPressedCallback: OnBackPressedCallback

    /**
     * Both callbacks go to handleBackupResult, so the two result paths are handled the same way.
     */
    private val turnBackupLauncher = registerResultCallbacks(
        { handleBackupResult(it) },
        { handleBackupResult(it) }
    )

    private fun handleBackupResult(result: ActivityResult) {
        val data = requireNotNull(result.data)
        val createProjectAfter = TurnProjectBackupNavigator.getCreateProjectResult(data)
        // Project creation started here still goes through addProjectLauncher, so the new project
        // id reaches onProjectAdded.
        if (createProjectAfter) {
            ProjectNavigator.launchCreateProject(this, addProjectLauncher)
        }
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupDrawers()
    }

    /**
     * A ClassCastException is thrown if anything other than a NavigationEvent arrives.
     */
    override fun onEvent(event: Any) {
        handleEvent(event as NavigationEvent)
    }

    override fun onState(state: Any) {
        handleState(state as DashboardState)
    }

    fun handleState(state: DashboardState) {
        with(binding) {
            // Each state leaves at most one drawer open: PROJECTS shows the start drawer, MENU the
            // end drawer and MAIN neither.
            state.getState().observe { viewState ->
                when (viewState) {
                    DashboardState.State.PROJECTS -> {
                        drawerLayout.openDrawer(Gravity.START)
                        drawerLayout.closeDrawer(Gravity.END)
                    }
                    DashboardState.State.MAIN -> {
                        drawerLayout.closeDrawer(Gravity.END)
                        drawerLayout.closeDrawer(Gravity.START)
                    }
                    DashboardState.State.MENU -> {
                        drawerLayout.openDrawer(Gravity.END)
                        drawerLayout.closeDrawer(Gravity.START)
                    }
                }
            }
        }
    }

    fun handleEvent(event: NavigationEvent) {
        when (event) {
            NavigationEvent.NavigateToProjects -> navigateToDashboard()
            NavigationEvent.NavigateToSync -> startActivity(CloudSyncActivity.createIntent(this))
            NavigationEvent.NavigateToCreateProject ->
                ProjectNavigator.launchCreateProject(this, addProjectLauncher)
            is NavigationEvent.NavigateToBackupFlag ->
                TurnProjectBackupNavigator.launchForResult(
                    this,
                    event.goToCreateProject,
                    turnBackupLauncher
                )
        }
    }

    /**
     * Keeps the content, the overlay views and the icons in step with drawer motion. While one
     * drawer is open it keeps the other locked closed, and it reports opens and closes to the view
     * model.
     */
    class DrawerStateListener(
        private val binding: MainDrawerBinding,
        private val activity: DashboardActivity
    ) :
        DrawerLayout.DrawerListener {

        override fun onDrawerStateChanged(state: Int) = Unit

        override fun onDrawerSlide(drawerView: View, offset: Float) {
            listOf(binding.viewOne, binding.viewTwo, binding.dividerView).forEach {
                // Overlay alpha follows the slide offset but is capped at 0.7: an offset of 0.5
                // gives 0.5, and 0.9 gives 0.7.
                it.alpha = abs(offset).coerceAtMost(0.7f)
            }

            // Move the content along with the opening drawer
            val translationDistance = drawerView.width * offset

            // The content shifts by the full drawer travel, with a positive sign for the end
            // drawer and a negative one for the start drawer.
            if (drawerView.id == binding.navigationEnd.id) {
                binding.contentFragment.translationX = translationDistance
            } else {
                binding.contentFragment.translationX = -translationDistance
            }

            val threshold = activity.resources.getDimensionPixelSize(R.dimen.slot_u)

            // With a threshold of 100px, a distance of 50 gives 0.5 for the first pair and -0.5
            // for the second. A distance of 150 gives 0 and 0.5, and 250 gives 0 and 1, since the
            // second factor is capped at 2. The first pair fades out over one threshold of travel,
            // and the second pair fades in over the next one.
            val menuFactor = (translationDistance / threshold).coerceAtMost(1f)
            val projectsFactor = (translationDistance / threshold).coerceAtMost(2f)

            val menuTranslation = 1 - menuFactor
            val projectsTranslation = (projectsFactor - 1)

            binding.firstImage.alpha = menuTranslation
            binding.secondImage.alpha = menuTranslation

            binding.thirdImage.alpha = projectsTranslation
            binding.fourthImage.alpha = projectsTranslation
        }

        /**
         * Locks the opposite drawer closed so both can't be open together, and turns on back
         * handling.
         */
        override fun onDrawerOpened(drawerView: View) {
            if (drawerView.id == binding.navigationEnd.id) {
                binding.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding.navigationStart
                )
                activity.viewModel.onProjectShown()
            } else {
                binding.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding.navigationEnd
                )
                activity.viewModel.onStartDrawerOpened()
            }

            activity.drawerBackPressedCallback.isEnabled = true
        }

        /**
         * Unlocks the opposite drawer again and turns off back handling, so the default back
         * behaviour applies.
         */
        override fun onDrawerClosed(drawerView: View) {
            if (drawerView.id == binding.navigationEnd.id) {
                binding.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding.navigationStart
                )
                activity.viewModel.onMainContentReturned()
            } else {
                binding.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding.navigationEnd
                )
                activity.viewModel.onBackToMain()
            }

            activity.drawerBackPressedCallback.isEnabled = false
        }
    }

    private fun navigateToDashboard() {
        findNavController(binding.dashboardNavigationHost).navigate(R.id.navigation_dashboard)
    }

    private fun setupDrawers() = with(binding) {
        // No dimming scrim and no elevation shadow, so the drawers sit flat beside the shifted
        // content.
        drawerLayout.setScrimColor(Color.TRANSPARENT)
        drawerLayout.setDrawerElevation(0f)

        // Menu and Projects
        frameTwo.setOnClickListener { viewModel.showProjects() }
        frameOne.setOnClickListener { viewModel.showMenu() }

        // Inside with(binding), the first argument is the binding; the activity is passed
        // explicitly.
        drawerLayout.addDrawerListener(DrawerStateListener(this, this@DashboardActivity))

        // Starts enabled only if the start drawer is already open when the screen is created;
        // after that the drawer listener keeps it up to date.
        drawerBackPressedCallback = onBackPressedDispatcher.addCallback(
            enabled = drawerLayout.isDrawerOpen(Gravity.START)
        ) {
            closeOpenDrawer()
        }
    }

    private fun closeOpenDrawer() {
        with(binding) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                // If navigateUp returns true on the drawer's own navigation controller, back is used there
                // and the drawer stays open.
                if (findNavController(leftSlideNavigationHost).navigateUp()) return
                drawerLayout.closeDrawer(Gravity.START)
            } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
                if (findNavController(rightSlideNavigationHost).navigateUp()) return
                drawerLayout.closeDrawer(Gravity.END)
            }
        }
    }

    companion object {
        /**
         * Clears the existing task and starts this screen as the root of a new one; the extras
         * bundle is empty.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, DashboardActivity::class.java)
            val extras = Bundle()
            intent.putExtras(extras)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            return intent
        }
    }
}
