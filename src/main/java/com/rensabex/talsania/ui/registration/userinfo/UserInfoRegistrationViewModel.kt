/*
 * Holds the registration screen's name and photo input and turns fragment calls into new
 * UserInfoInputs state or one-off events. On submit it sends the stored name and photo stream for
 * the account from args. It then turns on online backup for that account and posts navigation.
 */
package com.rensabex.talsania.ui.registration.userinfo

import android.net.Uri
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.data.models.Feature
import app.features.PerAccountFeatureSource
import repository.BackupUploader
import app.userinfo.UserInfoRegistrationArgs
import java.io.InputStream
import javax.inject.Inject

class UserInfoRegistrationViewModel @Inject constructor(
    private val updateAccountUseCase: BackupUploader,
    private val args: UserInfoRegistrationArgs,
    private val featureFlags: PerAccountFeatureSource,
) : BaseViewModel() {

    override fun onLoad() {
    }

    /**
     * Raw latest text from onNameChanged. onSubmit trims it, so leading and trailing spaces are
     * never sent.
     */
    private var name: String = ""

    /**
     * Falls back to a fresh UserInfoInputs when no state is set yet, so the first edit or photo
     * builds on defaults.
     */
    private fun getCurrentState() = currentData as UserInfoInputs? ?: UserInfoInputs()

    /**
     * Trims and rejects blank text: "  " disables submit, while " a " enables it.
     */
    private fun isNameValid(name: String?) = !name?.trim().isNullOrBlank()

    fun onPhotoSelected(uri: Uri, stream: InputStream?) {
        setData(
            getCurrentState().copyWith(
                image = UserInfoInputs.Image(
                    uri = uri,
                    inputStream = stream
                )
            )
        )
    }

    fun onNameChanged(newName: String) {
        name = newName
        // The counter appears only past 20 characters: 21 turns it on, and 20 leaves it off.
        setData(
            getCurrentState().copyWith(
                input = UserInfoInputs.Input(
                    text = name,
                    isCounterEnabled = name.length > 20
                ),
                submitState = UserInfoInputs.Submit(isEnabled = isNameValid(name))
            )
        )
    }

    fun onPhotoOptionSelected(option: ProfilePhotoPickerOption) {
        val event = when (option) {
            ProfilePhotoPickerOption.CAMERA ->
                UserInfoRegistrationEvent.PickFromCamera

            ProfilePhotoPickerOption.GALLERY ->
                UserInfoRegistrationEvent.PickFromGallery
        }
        postEvent(event)
    }

    fun showPhotoOptions() {
        postEvent(
            UserInfoRegistrationEvent.ShowPhotoOptions(ProfilePhotoPickerOption.entries.toList())
        )
    }

    fun onSubmit() {
        val name = name.trim()
        // With no photo picked, image is null and a null stream is sent.
        val image = (currentData as UserInfoInputs?)?.image?.value

        launchWithBlockingLoading {
            updateAccountUseCase(
                args.accountId,
                name,
                image?.inputStream
            )
            // Runs only after the upload call returns without throwing. If the upload throws,
            // backup stays off and no navigation happens.
            featureFlags.setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, true)
            postEvent(UserInfoRegistrationEvent.NavigateToLoadProjects)
        }
    }
}
