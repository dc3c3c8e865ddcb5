/*
 * One-off signals the view model sends the registration screen: offer photo options, open the
 * camera or gallery, or move on to project loading.
 */
package com.rensabex.talsania.ui.registration.userinfo

sealed class UserInfoRegistrationEvent {
    class ShowPhotoOptions(val options: List<ProfilePhotoPickerOption>) :
        UserInfoRegistrationEvent()

    object PickFromCamera : UserInfoRegistrationEvent()

    object PickFromGallery : UserInfoRegistrationEvent()

    object NavigateToLoadProjects :
        UserInfoRegistrationEvent()
}
