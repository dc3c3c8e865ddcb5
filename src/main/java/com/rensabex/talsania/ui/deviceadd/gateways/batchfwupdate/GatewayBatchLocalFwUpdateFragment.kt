/*
 * Lists firmware versions and passes the user's pick to a view model, then reacts to what comes
 * back. State updates fill the list adapter. One-off events open dialogs: a confirmation that
 * names the chosen firmware in bold, or a warning that can start the selected update. A completion
 * event closes the host activity. Dialog buttons and list taps call back into the view model.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import adapters.FwVersionsAdapter
import databinding.FragmentGatewayBatchLocalFwUpdateBinding
import dialog.setNegativeButtonDismiss
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import app.injection.FwVersionsFixer
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.utils.SpannedFormatter

class GatewayBatchLocalFwUpdateFragment : BaseFragment<FwVersionsFixer, BatchUpdateEvent>(
    R.layout.fragment_gateway_batch_local_fw_update
) {

    private val binding by createViewBinding(FragmentGatewayBatchLocalFwUpdateBinding::bind)

    /**
     * Must be assigned before provideViewModel or any listener runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GatewayBatchLocalFwUpdateViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    private fun initUi() = binding.run {
        toolbar.also {
            setBackButton(it)
        }

        fwVersionsRv.apply {
            setHasFixedSize(true)
            // Only selections reach the view model; a deselect callback is dropped.
            adapter = FwVersionsAdapter { fw, selected ->
                if (selected) {
                    viewModel.selectFirmware(fw)
                }
            }
        }

        // The dialog for this request is built in onEvent when ShowBatchUpdateConfirmation
        // arrives.
        title.setOnClickListener {
            viewModel.requestConfirmation()
        }
    }

    override fun onState(state: FwVersionsFixer) {
        state.fwVersions.consume {
            val adapter = binding.fwVersionsRv.adapter
            // Fails loudly if the adapter was replaced or is null, naming the actual class in the
            // message, or null.
            if (adapter !is FwVersionsAdapter) {
                throw IllegalArgumentException(
                    "Adapter is not of type ${FwVersionsAdapter::class.java}, but ${adapter?.javaClass}"
                )
            }
            adapter.submitList(it)
        }
    }

    override fun onEvent(event: BatchUpdateEvent) {
        when(event) {
            is BatchUpdateEvent.ShowBatchUpdateConfirmation -> {
                commonStateBinding
                    .setTitle(R.string.update_gateways)
                    .setMessage(
                        SpannedFormatter.format(getString(R.string.update_gateways_to_firmware),
                            SpannableStringBuilder().apply {
                                // The builder is empty, so start is 0. For firmware "2.1" the bold
                                // span covers [0,3). INCLUSIVE_EXCLUSIVE lets text inserted at the
                                // start join the span, but not text added at the end.
                                val start = length
                                append(event.firmware)
                                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        )
                    )
                    .setPositiveButton(R.string.confirm_update) { _, _ ->
                        viewModel.onBatchUpdateConfirmed()
                    }
                    .setNegativeButtonDismiss(R.string.global_cancel)
                    .show()
            }
            // Continue starts the already selected update; Cancel only dismisses the dialog.
            BatchUpdateEvent.ShowVersionWarning -> {
                commonStateBinding
                    .setTitle(R.string.global_warning)
                    .setMessage(R.string.global_continue_download)
                    .setPositiveButton(R.string.global_continue) { _, _ ->
                        viewModel.startSelectedUpdate()
                    }
                    .setNegativeButtonDismiss(R.string.global_cancel)
                    .show()
            }
            is BatchUpdateEvent.UpdateComplete -> {
                // Closes the host activity, running its return transition if one is set.
                requireActivity().supportFinishAfterTransition()
            }
        }
    }
}
