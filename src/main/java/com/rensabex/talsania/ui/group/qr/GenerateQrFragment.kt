/*
 * Draws the QR generation screen from GenerateQrState and sends button taps to GenerateQrViewModel
 * as onShareAction, onRegenerate and onRetry calls. Each state field is applied inside its own
 * consumePending callback: subtitle goes to the toolbar, the bitmap goes to the image view, and
 * the step picks which of four panels is visible, with an animated change. A QrFileReady event
 * passes the file through fileUtils to get a Uri, then opens a system share chooser with that Uri.
 */
package com.rensabex.talsania.ui.group.qr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentGenerateQrBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import app.extensions2.beginDelayedTransition
import app.qr.FileUtils

class GenerateQrFragment : BaseFragment<GenerateQrState, GenerateQrEvent>(R.layout.fragment_generate_qr) {

    /**
     * Both this field and fileUtils are assigned from outside the fragment. provideViewModel, the
     * click listeners and onEvent read them, so reading either one before it is assigned throws.
     */
    lateinit var viewModel: GenerateQrViewModel
    lateinit var fileUtils: FileUtils
    private val bindingDelegate = createViewBindingWithDefaults(FragmentGenerateQrBinding::bind)
    private val binding by bindingDelegate

    override fun provideViewModel(): GenerateQrViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onEvent(event: GenerateQrEvent) {
        when (event) {
            is GenerateQrEvent.QrFileReady -> {
                val file = event.qrFile
                shareQrImage(fileUtils.getUriForFile(file))
            }
        }
    }

    override fun onState(state: GenerateQrState) {
        with(binding) {
            // update subtitle
            state.subtitle.consumePending {
                toolbar.subtitle = it
            }

            // update qr code
            state.qrCode.consumePending {
                imageQrCode.setImageBitmap(it)
            }

            // update ui state
            state.step.consumePending {
                // play animations
                view?.beginDelayedTransition()
                // update visibility
                viewInitialState.isVisible = it == GenerateQrState.Step.INITIAL
                // Example: Step.PROGRESS shows only viewProgress, and a null step hides all four
                // panels.
                viewProgress.isVisible = it == GenerateQrState.Step.PROGRESS
                viewOutOfRangeState.isVisible = it == GenerateQrState.Step.OUT_OF_RANGE
                viewGeneratedState.isVisible = it == GenerateQrState.Step.GENERATED
            }
        }
    }

    private fun setupViews() {
        with(binding) {
            setBackButton(toolbar)
            buttonShare.setOnClickListener { viewModel.onShareAction() }
            buttonRegenerate.setOnClickListener { viewModel.onRegenerate() }
            buttonRetry.setOnClickListener { viewModel.onRetry() }
        }
    }

    private fun shareQrImage(uri: Uri) {
        // share intent
        val intent = Intent(Intent.ACTION_SEND)
        // The intent accepts any image type, and the Uri goes in EXTRA_STREAM so the receiving app
        // can open the file.
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        requireActivity().startActivity(Intent.createChooser(intent, null))
    }
}
