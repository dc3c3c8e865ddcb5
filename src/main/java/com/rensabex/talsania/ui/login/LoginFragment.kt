/*
 * Login screen that lists known accounts in a three-column grid, followed by an extra tile for
 * adding an account. Taps on a tile or on the label go to the view model. handleState fills the
 * grid and enables the label, and onEvent turns each effect into navigation to registration,
 * project loading or code verification.
 */
package com.rensabex.talsania.ui.login

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import databinding.FragmentLoginBinding
import extensions.setAnimatedDrawableRes
import login.AccountListAdapter
import app.model2.Account
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds

class LoginFragment : BaseFragment<LoginState, LoginEffect>(
  LayoutIds.layoutLogin
) {
  // Extra tile appended after the known accounts
  private val addNewAccount by lazy {
    // Created once on first use, so the same instance is appended each time and matched by === in
    // the click handler.
    Account(
      0,
      getString(StringIds.addNewAccount),
      null,
      false,
      ""
    )
  }

  private val bindingDelegate = createViewBindingWithDefaults(
    FragmentLoginBinding::bind
  )

  private val binding: FragmentLoginBinding by bindingDelegate

  /**
   * Must be assigned before the view is used: provideViewModel and the click handlers read it, and
   * reading it while unset throws.
   */
  lateinit var viewModel: LoginViewModel

  override fun provideViewModel(): BaseViewModel = viewModel

  override fun navigateToLogin() = Unit

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.loaderIV.setAnimatedDrawableRes(DrawableIds.loaderAnimation)

    binding.label.setOnClickListener(::onButtonClick)

    binding.listAccounts.run {
      setHasFixedSize(true)
      layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
      adapter = AccountListAdapter {
        // Identity check: only the addNewAccount instance, appended in handleState, calls
        // onBackClicked; every other tile is selected as an account.
        if (it === addNewAccount) viewModel.onBackClicked() else viewModel.onAccountSelected(it)
      }
    }
  }

  override fun onEvent(event: LoginEffect) {
    when (event) {
      LoginEffect.NavigateBack -> {
        navigateSafely(
          LoginFragmentDirections.toRegistration(
            RegistrationFlowMode.REGISTRATION,
            null
          )
        )
      }
      is LoginEffect.Finish -> {
        startActivity(
          LoadProjectsActivity.createIntent(
            requireContext()
          )
        )
      }
      is LoginEffect.NavigateToCodeVerification -> {
        startActivity(
          RegistrationActivity.createIntent(
            requireContext(),
            event.email
          )
        )
      }
    }
  }

  override fun handleState(state: LoginState) = with(binding) {
    state.accounts.observe {
      // The adapter is set in onViewCreated, so any other type here means the list was rewired,
      // and it throws.
      when (val adapter = listAccounts.adapter) {
        is AccountListAdapter -> {
          // Builds a new list each time with the tile last: two accounts give three tiles.
          adapter.setAccounts(it.accounts + addNewAccount)
        }
        else -> {
          throw IllegalArgumentException(
            "Adapter is not of type ${AccountListAdapter::class.java}, but ${adapter?.javaClass}"
          )
        }
      }
    }

    state.submit.observe {
      label.isEnabled = it.isEnabled
    }
  }

  /**
   * Takes the unused View so it fits the click-listener reference in onViewCreated.
   */
  private fun onButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
    viewModel.onSubmitAction()
  }

  companion object
}
