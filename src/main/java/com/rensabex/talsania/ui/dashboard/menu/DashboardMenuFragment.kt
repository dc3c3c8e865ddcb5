/*
 * Shows the dashboard menu: onState draws a DashboardMenuState into the bound views, and onEvent
 * turns each MenuEvent into navigation, a dialog or a toast. Clicks on lists and panels are passed
 * to viewModel, which the base class gets through provideViewModel. Switching between the menu and
 * the accounts view follows the state's ViewState. expandMenu and expandAccounts each rewire
 * rightPanel to ask for the other view, so the panel alternates.
 */
package com.rensabex.talsania.ui.dashboard.menu

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.rensabex.talsania.databinding.FragmentDashboardMenuBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.reportproblem.ReportProblemFlowMode
import dialog.setNegativeButtonDismiss
import app.extensions2.showToast
import app.navigation.LoginNavigator
import app.navigation.ReportProblemNavigator
import app.resources.BaseResourceIds
import app.resources.DimenIds
import app.model2.Account
import com.rensabex.talsania.R.string as StringsLib

class DashboardMenuFragment :
    BaseFragment<DashboardMenuState, MenuEvent>(BaseResourceIds.fragment_dashboard_menu) {

    /**
     * This is only lateinit, so reading it from provideViewModel or any listener below before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DashboardMenuViewModel
    /**
     * Shared by the help and the support flows, so success in either ends in showMainContent.
     */
    private val reportProblemLauncher =
        registerForSuccess {
            viewModel.showMainContent()
        }
    private val binding by createViewBindingWithDefaults(FragmentDashboardMenuBinding::bind)
    /**
     * Drives secondList; each click is cast to MenuItem, so any other item type would throw
     * ClassCastException.
     */
    private val menuAdapter =
        MenuButtonAdapter {
            viewModel.onMenuItemClick(it as MenuItem)
        }
    /**
     * This adapter serves firstList with Account items, and each click is cast to Account and
     * passed to onAccountAction.
     */
    private val accountAdapter =
        MenuItemAdapter {
            viewModel.onAccountAction(it as Account)
        }

    /**
     * Runs once per view, from onViewCreated after super.onViewCreated.
     */
    private fun setupViews() {
        binding.secondList.adapter = menuAdapter
        binding.firstList.adapter = accountAdapter
        // The accounts container collapses towards its top edge.
        binding.containerAccounts.pivotY = 0f
        binding.leftPanel.setOnClickListener {
            viewModel.onBackAction()
        }
        binding.button.setOnClickListener {
            viewModel.onCloseAction()
        }
    }

    private fun expandMenu() {
        with(binding) {
            // rotation sets an absolute angle, so calling this again leaves the icon at -90
            // degrees; coming from the accounts view at 90, it turns 180 degrees.
            icon.animate().rotation(IcExpandRotation.ExpandedMenu.value)
            containerAccounts
                .animate()
                .scaleY(0f)
                .withStartAction(null)
                .withEndAction {
                    containerAccounts.visibility = View.GONE
                }
            rightPanel.setOnClickListener {
                viewModel.showAccounts()
            }
        }
    }

    private fun expandAccounts() {
        with(binding) {
            icon.animate().rotation(IcExpandRotation.ExpandedAccount.value)
            containerAccounts
                .animate()
                .scaleY(1f)
                .withStartAction { containerAccounts.visibility = View.VISIBLE }
                .withEndAction(null)
            rightPanel.setOnClickListener {
                viewModel.showMenu()
            }
        }
    }

    override fun onEvent(event: MenuEvent) {
        when (event) {
            MenuEvent.NavigateToProfile ->
                navigateSafely(MenuIcons.toProfile())
            MenuEvent.NavigateToSettings ->
                context?.showToast("Not implemented yet")
            MenuEvent.NavigateToLegal ->
                navigateSafely(MenuIcons.getHelpIcon())
            MenuEvent.NavigateToHelp ->
                ReportProblemNavigator.launch(
                    requireContext(),
                    ReportProblemFlowMode.REPORT_PROBLEM,
                    reportProblemLauncher
                )
            MenuEvent.NavigateToSupport ->
                ReportProblemNavigator.launch(
                    requireContext(),
                    ReportProblemFlowMode.CUSTOMER_SUPPORT,
                    reportProblemLauncher
                )
            MenuEvent.NavigateBack ->
                startActivity(
                    RegistrationActivity
                        .createIntentWithMode(
                            requireContext(),
                            RegistrationFlowMode.REGISTRATION
                        )
                )
            // This only asks for confirmation, and the positive button reports back to the view
            // model. A login screen is launched only when LogoutConfirmed arrives.
            MenuEvent.CloseMenu -> {
                commonStateBinding
                    .setTitle(StringsLib.logout)
                    .setMessage(StringsLib.linking_takeover_dialog_message)
                    .setPositiveButton(StringsLib.logout) { _, _ ->
                        viewModel.onLogoutConfirmedAction()
                    }
                    .setNegativeButtonDismiss(StringsLib.cancel)
                    .show()
            }
            MenuEvent.LogoutConfirmed ->
                LoginNavigator.launch(requireContext())
            MenuEvent.OperationSucceeded ->
                startActivity(LoadProjectsActivity.createIntent(requireContext()))
            is MenuEvent.NavigateToCodeVerification ->
                startActivity(
                    RegistrationActivity.createIntent(
                        requireContext(),
                        event.email
                    )
                )
        }
    }

    /**
     * Each part is applied only inside its ifPresent, so a state with some holders empty updates
     * the views for the others alone. Glide shows default_avatar until the account's avatar loads.
     */
    override fun onState(state: DashboardMenuState) {
        val b = binding
        state.account.ifPresent { acc ->
            Glide.with(requireContext())
                .load(acc.avatarResource)
                .placeholder(DimenIds.default_avatar)
                .into(b.avatar)
            b.title.text = acc.displayName
        }
        state.accounts.ifPresent {
            accountAdapter.items = it
        }
        state.menuOptions.ifPresent {
            menuAdapter.items = it
        }
        state.state.ifPresent {
            // The when covers both ViewState values, so a new value needs a branch here.
            when (it) {
                DashboardMenuState.ViewState.MENU -> expandMenu()
                DashboardMenuState.ViewState.ACCOUNTS -> expandAccounts()
            }
        }
    }

    override fun provideViewModel(): DashboardMenuViewModel = viewModel

    /**
     * This is a no-op; the move to login goes through LoginNavigator on LogoutConfirmed.
     */
    override fun navigateToLogin() = Unit

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Absolute rotation targets for icon, in degrees: -90 for the menu view and 90 for the
     * accounts view.
     */
    private enum class IcExpandRotation(val value: Float) {
        ExpandedMenu(-90.toFloat()),
        ExpandedAccount(90.toFloat())
    }
}
