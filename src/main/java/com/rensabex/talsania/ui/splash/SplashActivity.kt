/*
 * Shows a splash screen that reveals its name and logo, then turns states from SplashViewModel
 * into a move to login, registration, code verification or the dashboard, and closes itself
 * afterwards. BaseActivity delivers states through onState, which casts each one to SplashEvent
 * and passes it to renderState. Only Calculating keeps the screen open, and it shows the loader.
 * The handler and the wasStopped flag tie the intro animation to the lifecycle: onCreate hides the
 * views and schedules the reveal, onStop cancels pending posts, and onStart runs the reveal again
 * after a stop. viewModel is lateinit, so reading it through provideViewModel before it is
 * assigned throws.
 */
package com.rensabex.talsania.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.ItemIconCardBinding
import extensions.setAnimatedDrawableRes
import app.resources.DimenIds
import events.SplashUiEvent
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.BaseActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivityArgs
import com.rensabex.talsania.ui.login.LoginActivity
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.registration.RegistrationActivityArgs
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import androidx.activity.result.contract.ActivityResultContracts

class SplashActivity : BaseActivity() {
    companion object

    /**
     * The binding is built on first access without locking, because only the main thread touches
     * views; setContentView in onCreate is what forces it first.
     */
    private val binding: ItemIconCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemIconCardBinding.inflate(layoutInflater)
    }

    /**
     * The handler is bound to the main looper, so delayed animation posts run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This flag is set in onStop and never cleared, so every later onStart replays the reveal.
     */
    private var wasStopped = false

    lateinit var viewModel: SplashViewModel

    /**
     * The launcher is registered as a field initialiser because AndroidX requires registration
     * before the activity reaches STARTED.
     */
    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            handlePermissionResult(it)
        }

    /**
     * The granted flag is not forwarded; the view model only learns that the prompt finished.
     */
    private fun handlePermissionResult(result: Boolean) {
        viewModel.onNotificationPermissionHandled()
    }

    override fun onEvent(event: Any) {
        // Any payload that is not a SplashUiEvent makes this cast throw ClassCastException.
        handleEvent(event as SplashUiEvent)
    }

    override fun onState(state: Any) {
        val event = state as SplashEvent
        renderState(event)
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    private fun showLoader() {
        binding.loaderTV.visibility = View.VISIBLE
        binding.loaderIV.visibility = View.VISIBLE
        binding.loaderIV.setAnimatedDrawableRes(DimenIds.LOADER)
    }

    /**
     * The views start GONE, fully transparent and at 80% scale, so animateIn has a state to grow
     * from.
     */
    private fun hideContent() {
        arrayOf(binding.name, binding.logo).forEach { view ->
            view.visibility = View.GONE
            view.alpha = 0f
            view.scaleX = 0.8f
            view.scaleY = 0.8f
        }
    }

    private fun animateIn() {
        // Each view turns visible when its animation starts, then fades to full opacity and scales
        // from 0.8 to 1 over the default duration.
        arrayOf(binding.name, binding.logo).forEach { view ->
            view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .withStartAction { view.visibility = View.VISIBLE }
        }
    }

    fun handleEvent(event: SplashUiEvent) {}

    override fun navigateToLogin() {}

    fun renderState(state: SplashEvent) {
        when (state) {
            is SplashEvent.NoNavigation ->
                startActivity(Intent(this, LoginActivity::class.java))

            is SplashEvent.NavigateToAccountCreate -> {
                val intent = Intent(this, RegistrationActivity::class.java)
                intent.putExtras(
                    RegistrationActivityArgs(
                        registrationFlowMode = if (state.goToCreateUser) RegistrationFlowMode.CREATE_USER_INFO else RegistrationFlowMode.REGISTRATION,
                        email = state.email,
                    ).toBundle()
                )
                startActivity(intent)
            }

            is SplashEvent.NavigateToCodeVerification -> {
                val intent = RegistrationActivity.createIntent(this, state.email)
                startActivity(intent)
            }

            is SplashEvent.NavigateToDashboard -> {
                val intent = Intent(this, DashboardActivity::class.java)
                intent.putExtras(
                    DashboardActivityArgs(
                        goToCreateProject = state.goToCreateProject,
                        goToCloudSync = state.goToCloudSync
                    ).toBundle()
                )
                startActivity(intent)
            }

            is SplashEvent.Calculating -> showLoader()
            else -> {}
        }

        // Every state except Calculating, including ones not matched above, reaches supportFinishAfterTransition() after any
        // navigation.
        if (state !is SplashEvent.Calculating) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideContent()

        // If onStop runs within these 200 ms, the pending reveal is dropped, and onStart replays
        // it because wasStopped is then true.
        handler.postDelayed({ animateIn() }, 200L)
    }

    override fun onStart() {
        super.onStart()
        // Replays the intro animation when coming back after the screen was stopped.
        if (wasStopped) {
            animateIn()
        }
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message on this handler, including the
        // delayed reveal.
        handler.removeCallbacksAndMessages(null)
        wasStopped = true
    }
}
