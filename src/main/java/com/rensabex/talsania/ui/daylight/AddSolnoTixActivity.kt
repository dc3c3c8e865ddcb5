/*
 * Hosts the add-solnoTix flow inside a navigation host and turns DaylightSelection events from the
 * shared view model into screen changes, dialogs or a finished result. Naming leads to light
 * selection, and a successful creation leads to the confirmation screen with the new id. A partial
 * creation opens a confirm dialog, and confirming calls selectAreaById, which dispatches Finish
 * and returns here to close the activity with a result. The viewModel field has to be assigned
 * before BaseActivity asks for it through provideViewModel.
 */
package com.rensabex.talsania.ui.daylight

import android.os.Bundle
import app.binding.FragmentSlotBinding
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ui.common.BaseActivity
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedFragmentArgs
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import app.model3.LongValue
import app.navigation.SolnoTixNavigator

class AddSolnoTixActivity : BaseActivity() {

    /**
     * Inflated on first access; onCreate touches it first through setContentView, so later
     * navigation calls reuse the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentSlotBinding.inflate(layoutInflater) }

    /**
     * Not set here; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddSolnoTixSharedViewModel

    override fun provideViewModel() = viewModel

    override fun onEvent(action: Any) {
        // Any event that is not a DaylightSelection makes this cast throw ClassCastException.
        val daylightSelection = action as DaylightSelection

        handleEvent(daylightSelection)
    }

    fun handleEvent(event: DaylightSelection) {
        when (event) {
            is DaylightSelection.Finish -> {
                finishWithResult(event.solnoTixId)
            }
            is DaylightSelection.NavigateToLights -> {
                findNavController(binding.solnoTixAddNavigationHost)
                    .navigate(
                        R.id.toLightSelection,
                        null,
                        createNavOptions().withForwardTransition()
                    )
            }
            is DaylightSelection.SolnoTixCreated -> {
                findNavController(binding.solnoTixAddNavigationHost)
                    .navigate(
                        R.id.toSolnoTixAdded,
                        SolnoTixAddedFragmentArgs(event.solnoTix.id.value).toBundle(),
                        createNavOptions().withForwardTransition()
                    )
            }
            is DaylightSelection.ConfirmCreateSolnoTix -> {
                // The dialog cannot be dismissed by back or an outside tap, and it has only a
                // positive button, so the flow can only continue by confirming.
                dialogBuilder
                    .setCancelable(false)
                    .setTitle(R.string.daylight_area_partially_created_title)
                    .setMessage(R.string.daylight_area_partially_created_message)
                    .setPositiveButton(R.string.daylight_area_partially_created_confirm) { _, _ ->
                        handleCreateConfirm(event)
                    }
                    .show()
            }
            is DaylightSelection.ConfirmReuseSolnoTix -> {
                // Same pattern as the partial-creation dialog, used when the failure chain
                // contains a network refresh error.
                iconDialogBuilder
                    .setCancelable(false)
                    .setMessage(R.string.network_refresh_required_message)
                    .setTitle(R.string.network_refresh_required_title)
                    .setPositiveButton(R.string.network_refresh_required_confirm) { _, _ ->
                        handleReuseConfirm(event)
                    }
                    .show()
            }
        }
    }

    private fun handleCreateConfirm(action: DaylightSelection) {
        viewModel.selectAreaById((action as DaylightSelection.ConfirmCreateSolnoTix).solnoTixId)
    }

    private fun handleReuseConfirm(action: DaylightSelection) {
        viewModel.selectAreaById((action as DaylightSelection.ConfirmReuseSolnoTix).solnoTixId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Pairs with finish(): the activity slides in over a held screen here and slides out over
        // it there.
        overridePendingTransition(
            R.anim.activity_open_enter,
            R.anim.activity_hold
        )
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_hold,
            R.anim.activity_close_exit
        )
    }

    private fun finishWithResult(result: LongValue?) {
        // Hides the keyboard first so it does not stay open over the previous screen.
        hideKeyboard(this)
        // A non-null id gives RESULT_OK with the id in the result intent, for example id 42
        // returns createResultIntent(42); null gives RESULT_CANCELED and no intent.
        setResult(
            if (result != null) RESULT_OK else RESULT_CANCELED,
            if (result != null) SolnoTixNavigator.createResultIntent(result.value) else null
        )
        supportFinishAfterTransition()
    }
}
