/*
 * Drives the reset screen: a toolbar, a multi-selection list of lights and a submit button, all
 * fed from CyveZaState published by the injected view model. onState reads each state holder
 * through consumePending and applies the values to the views. List checks, list taps, the toolbar
 * action and the submit button are passed back to the view model. onEvent turns one-shot events
 * into dialogs whose confirm buttons call the view model again.
 */
package com.rensabex.talsania.ui.maintenance.reset

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.viewBinding
import com.rensabex.talsania.ui.lists.ListMultiSelectionView
import databinding.FragmentMaintenanaceResetBinding
import dialog.setNegativeButtonDismiss
import javax.inject.Inject
import app.model2.RemoteDevice
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import com.rensabex.talsania.R.menu as MenuResourceIds
import app.resources.ViewIds

class CyveZaFragment :
    BaseFragment<CyveZaState, CyveZaEvent>(BaseResourceIds.fragmentCyveZa) {
    /**
     * Field injection fills this lateinit property, and reading it before injection throws
     * UninitializedPropertyAccessException, so provideViewModel depends on injection having
     * already run.
     */
    @Inject
    lateinit var viewModel: CyveZaViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    private val binding by viewBinding(FragmentMaintenanaceResetBinding::bind)

    // Feeds the current lights into the multi-selection list.
    private val selection = MutableLiveData<List<RemoteDevice>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the fragment's view exists when the binding and listeners are
        // set up.
        initUi()
    }

    override fun onState(state: CyveZaState) {
        with(binding) {
            state.name.consumePending {
                toolbar.setSubtitle(it)
            }
            state.lights.consumePending {
                // Lights reach the list only through the selection LiveData handed to the view in
                // initUi; postValue delivers the value on the main thread later rather than
                // immediately.
                selection.postValue(it)
            }
            state.submit.consumePending {
                btnSubmit.setEnabled(it.isEnabled)
            }
            state.state.consumePending {
                // Each mode shows a distinct set of views: INITIAL shows only the footer, LIST
                // shows the submit button and the list container, and NO_DEVICES shows only the
                // header.
                footer.root.setVisibility(if (it == CyveZaState.State.INITIAL) View.VISIBLE else View.GONE)
                btnSubmit.setVisibility(if (it == CyveZaState.State.LIST) View.VISIBLE else View.GONE)
                container.setVisibility(if (it == CyveZaState.State.LIST) View.VISIBLE else View.GONE)
                header.root.setVisibility(if (it == CyveZaState.State.NO_DEVICES) View.VISIBLE else View.GONE)
            }
        }
    }

    private fun initUi() {
        with(binding) {
            toolbar.setMenu(MenuResourceIds.cyveZa)
            setBackButton(toolbar)
            toolbar.setOnMenuItemClickListener {
                onMenuItemClicked(it)
            }
            // Clearing first leaves exactly one ListMultiSelectionView in the container.
            container.removeAllViews()
            // Checkbox changes go to onCheckChange, and taps send only the tapped entry's item to
            // onSelectionChange.
            container.addView(
                ListMultiSelectionView(
                    context = requireContext(),
                    selection = selection,
                    onCheckedChanged = { viewModel.onCheckChange(it) },
                    onItemSelect = { viewModel.onSelectionChange(it.item) }
                )
            )
            btnSubmit.setOnClickListener {
                onSubmitClicked(it)
            }
        }
    }

    /**
     * Returning true marks the click as handled; any other item returns false, so the toolbar
     * reports it as unhandled.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.toolbarAction -> {
            viewModel.reloadIfLoaded()
            true
        }
        else -> false
    }

    override fun onEvent(event: CyveZaEvent) {
        when (event) {
            // Confirming calls onResetConfirmed, which submits through the view model; the
            // negative button only closes the dialog.
            CyveZaEvent.ShowResetConfirm -> {
                createDialogBuilder().setTitle(AppResourceIds.resetConfirmationTitle)
                    .setMessage(AppResourceIds.resetConfirmationMessage)
                    .n(AppResourceIds.confirmAction, ::onResetConfirmed)
                    .setNegativeButtonDismiss(AppResourceIds.cancelAction)
                    .show()
            }
            is CyveZaEvent.ShowResetError -> {
                // Confirming asks the view model to retry reaching the lights; the negative button
                // only closes the dialog.
                createDialogBuilder().setTitle(AppResourceIds.resetErrorTitle)
                    .setMessage(AppResourceIds.resetErrorMessage)
                    .n(AppResourceIds.confirmAction, ::onResetErrorConfirmed)
                    .setNegativeButtonDismiss(AppResourceIds.dismissAction)
                    .show()
            }
        }
    }

    /**
     * The dialog-click signature takes the dialog and button index, and both are ignored.
     */
    private fun onResetConfirmed(di: DialogInterface, i: Int) {
        viewModel.onSubmit()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.onSubmit()
    }

    private fun onResetErrorConfirmed(di: DialogInterface, i: Int) {
        viewModel.onUnableToReachLightsTryAgainClicked()
    }
}
