/*
 * Screen where a new user enters a display name and an optional profile photo before going on to
 * project loading. Taps and text edits go to the injected view model, and its UserInfoInputs state
 * is drawn in onState. Its one-off events are carried out in onEvent. For a photo, the avatar tap
 * asks for options, and the chosen option returns as a camera or gallery event. The matching
 * launcher runs, and its Uri goes back through uploadPhoto. pendingPhotoUri links a camera launch
 * to its result.
 */
package com.rensabex.talsania.ui.registration.userinfo

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSignupUserInfoBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.showKeyboard
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import app.extensions2.themeResourceId
import app.qr.FileUtils
import javax.inject.Inject
import app.userinfo.ProfilePhotoPickerAdapter

class UserInfoRegistrationFragment :
    BaseFragment<UserInfoInputs, UserInfoRegistrationEvent>(R.layout.fragment_signup_user_info) {

    @Inject
    lateinit var viewModel: UserInfoRegistrationViewModel

    private val binding by createViewBindingWithDefaults(FragmentSignupUserInfoBinding::bind)

    private val handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var fileUtils: FileUtils

    /**
     * Uri of the latest photo target. launchCamera sets it before the camera writes there, because
     * the TakePicture result reports only success and not the Uri.
     */
    private var pendingPhotoUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * The launchers are registered in property initializers, so registration happens while the
     * fragment is being created, as AndroidX requires before it starts.
     */
    private val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        onGalleryResult(uri)
    }

    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onPickedMedia(uri)
    }

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        onCameraResult(success)
    }

    private fun initUi() {
        // Back press finishes the whole host activity instead of going back within it.
        addOnBackPressedCallback {
            requireActivity().finish()
        }

        with(binding) {
            avatar.setOnClickListener(::onPhotoClicked)
            label.setOnClickListener(::onSubmitClicked)
            // Only afterTextChanged does work: each edit sends the full current text to the view
            // model, which recomputes the counter and submit state.
            inputName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onNameChanged(s.toString())
                }
            })
        }

        // Opens the keyboard on the name field only after the system's medium animation time has
        // passed.
        handler.postDelayed(
            {
                showKeyboard(binding)
            },
            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong(),
        )
    }

    private fun onPhotoClicked(view: View) {
        activity?.hideKeyboard()
        viewModel.showPhotoOptions()
    }

    private fun onSubmitClicked(view: View) {
        activity?.hideKeyboard()
        viewModel.onSubmit()
    }

    private fun showKeyboard(binding: FragmentSignupUserInfoBinding) {
        activity?.showKeyboard(binding.inputName)
    }

    /**
     * Opens a stream on the picked Uri and passes both to the view model. Without a context the
     * stream is null.
     */
    private fun uploadPhoto(uri: Uri) {
        viewModel.onPhotoSelected(uri, this.context?.contentResolver?.openInputStream(uri))
    }

    private fun supportsPhotoPicker(): Boolean = Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.TIRAMISU

    private fun launchCamera() {
        // If no JPEG file can be created, nothing is launched and the tap has no effect.
        fileUtils.createJpegFile()?.let { file ->
            fileUtils.getUriForFile(file).let {
                pendingPhotoUri = it
                takePictureLauncher.launch(it)
            }
        }
    }

    private fun launchGallery() {
        // API 33 and up use the system photo picker, limited to images. Older versions use
        // GetContent with an image MIME filter.
        if (supportsPhotoPicker()) {
            pickMediaLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
            return
        }

        getContentLauncher.launch("image/*")
    }

    /**
     * Both picker callbacks ignore a null Uri, which is what a user backing out of the picker
     * delivers.
     */
    private fun onPickedMedia(uri: Uri?) {
        uri?.let {
            pendingPhotoUri = it
            uploadPhoto(it)
        }
    }

    private fun showPhotoOptions(options: List<ProfilePhotoPickerOption>) {
        val context = this.requireContext()
        val wrapper =
            ContextThemeWrapper(context, context.themeResourceId(R.attr.bottomSheetDialogTheme))

        // Declared before assignment so the adapter callback can dismiss this same dialog. The
        // callback runs only on a user tap, after the assignment has finished.
        lateinit var dialog: BottomSheetDialog
        dialog =
            ListBottomSheetDialog(
                context = wrapper,
                options = options,
                adapter = ProfilePhotoPickerAdapter { option ->
                    viewModel.onPhotoOptionSelected(option)
                    dialog.dismiss()
                }
            ).also {
                it.show()
            }
    }

    private fun onCameraResult(success: Boolean) {
        // A cancelled or failed capture uploads nothing. On success, the file written at
        // pendingPhotoUri is uploaded.
        if (success) pendingPhotoUri?.let(::uploadPhoto)
    }

    private fun onGalleryResult(uri: Uri?) {
        uri?.let {
            pendingPhotoUri = it
            uploadPhoto(it)
        }
    }

    override fun onDestroyView() {
        // Drops the pending keyboard runnable so it cannot touch the binding after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun provideViewModel() = viewModel

    /**
     * Counter, submit button and avatar are each updated from their own part of the state. Glide
     * shows the placeholder while loading and also on failure.
     */
    override fun onState(state: UserInfoInputs) {
        state.nameInput.consumePending {
            binding.inputLayout.isCounterEnabled = it.isCounterEnabled
        }
        state.submit.consumePending {
            binding.label.isEnabled = it.isEnabled
        }
        state.image.consumePending {
            Glide.with(binding.avatar.context)
                .load(it.uri)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile_placeholder)
                        .error(R.drawable.profile_placeholder)
                )
                .into(binding.avatar)
        }
    }

    /**
     * The when is an expression, so it must cover every UserInfoRegistrationEvent: a new subtype
     * won't compile until a branch is added here.
     */
    override fun onEvent(event: UserInfoRegistrationEvent) = when (event) {
        is UserInfoRegistrationEvent.ShowPhotoOptions -> showPhotoOptions(event.options)

        UserInfoRegistrationEvent.NavigateToLoadProjects -> {
            val intent = LoadProjectsActivity.createIntent(requireContext())
            startActivity(intent)
        }

        UserInfoRegistrationEvent.PickFromCamera -> launchCamera()

        UserInfoRegistrationEvent.PickFromGallery -> launchGallery()
    }

    companion object
}
